/*
 * Lets this package refer to app.feed.comment.CommentModel as CommentModel.
 */
package app.model.comment

typealias CommentModel = app.feed.comment.CommentModel
