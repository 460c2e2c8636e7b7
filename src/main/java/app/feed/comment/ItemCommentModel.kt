/*
 * ItemCommentModel is CommentModel itself, not a separate type or wrapper.
 */
package app.feed.comment

typealias ItemCommentModel = app.feed.comment.CommentModel
