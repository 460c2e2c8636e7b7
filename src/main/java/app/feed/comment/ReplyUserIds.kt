package app.feed.comment

import app.model.topic.SimpleReplyModel

/** The ids of the users a comment or reply answers, under the name the comment items use. */
val CommentModel.replyUserIds get() = replyUsers

val app.model.topic.CommentModel.replyUserIds get() = replyUsers

val SimpleReplyModel.replyUserIds get() = replyUsers
