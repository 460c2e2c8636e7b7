/*
 * Returns a post's tags for binding.
 */
package app.feed.comment

object ReplyTextGetter : Function1<PostModel, Any?> {

    override fun invoke(the: PostModel) = the.tags
}
