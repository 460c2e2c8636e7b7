/*
 * Returns a post's formattedContent for binding.
 */
package app.feed.comment

object ContentGetter : Function1<PostModel, Any?> {

    override fun invoke(the: PostModel) = the.formattedContent
}
