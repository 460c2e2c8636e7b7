/*
 * Formats a comment's creation date as relative "time ago" text through prettyTimeAgo.
 */
package app.feed.comment

import app.feed.comment.reply.CommentReplyViewHolder

import app.flow.prettyTimeAgo

class BaseInfoMapper(val holder:BindModelsLambda) :Function1<CommentModel, String> {

    override fun invoke(source: CommentModel) = source.created.prettyTimeAgo()
}
