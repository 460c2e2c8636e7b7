/*
 * Reads the post's like flag (isLike) from a PostDetailDataModel.
 */
package app.feed.postdetail

object AnonymousFlagSelector : (PostDetailDataModel) -> Boolean {
    override fun invoke(it: PostDetailDataModel): Boolean {
        return it.isLike
    }
}
