package app.event

import app.feed.comment.CommentPresenter
import app.feed.comment.PostModel

/** The post the presenter shows now. */
fun CommentPresenter<*>.getCurrentModel(): PostModel = currentModel()
