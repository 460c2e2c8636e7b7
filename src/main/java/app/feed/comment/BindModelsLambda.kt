/*
 * Names the reply view holder BindModelsLambda; both names mean one class.
 */
package app.feed.comment

typealias BindModelsLambda = app.feed.comment.reply.CommentReplyViewHolder
