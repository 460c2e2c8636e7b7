/*
 * Extracts the post image URL string, the input of PostImageVisibilityBinder.
 */
package app.notification.feed

object PostImageGetter : (ItemNotificationModel) -> String {

    override fun invoke(t: ItemNotificationModel): String {
        return t.postImage
    }
}
