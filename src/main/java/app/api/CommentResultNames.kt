package app.api

import app.model.topic.CommentResultModel

/*
 * The post request's result under the names the post mapper reads.
 */

val CommentResultModel.documentId: String get() = comment_id ?: ""

val CommentResultModel.topicId: String get() = content ?: ""

val CommentResultModel.atUserIds: List<String> get() = at_users ?: emptyList()

val CommentResultModel.postTagIds: List<String> get() = topics ?: emptyList()
