/*
 * Extracts the mutable likeCount, the Int that LikeCountBinder displays.
 */
package app.notification.feed

object LikeCountGetter : (ItemNotificationModel) -> Int {
    override fun invoke(t: ItemNotificationModel): Int {
        return t.likeCount
    }
}
