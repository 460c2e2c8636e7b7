/*
 * Reads the anonymous flag from a ReplyModel, for use as a selector.
 */
package app.feed.postdetail

object EditAnonymousSelector : (ReplyModel) -> Boolean {
    override fun invoke(it: ReplyModel): Boolean {
        return it.anonymous
    }
}
