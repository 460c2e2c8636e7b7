/*
 * Returns the content of the presenter's current post, or "" when there is none; the Unit input is
 * ignored.
 */
package app.feed.postdetail

import io.reactivex.functions.Function

class PostIdExtractor(
    private val source: TextClickStream
) : Function<Unit, String> {

    override fun apply(t: Unit): String {
        return (source.owner.getModel() as PostDetailFeedPresenter).currentPost?.content ?: ""
    }
}
