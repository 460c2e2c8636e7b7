/*
 * Extracts the mutable isLike flag, the Boolean that LikeStateBinder takes.
 */
package app.notification.feed

object IsLikeGetter : (ItemNotificationModel) -> Boolean {
    override fun invoke(t: ItemNotificationModel): Boolean {
        return t.isLike
    }
}
