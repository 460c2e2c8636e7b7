/*
 * Distinguishes reply targets, which also carry a post id, from post targets. Both keep the shared
 * id.
 */
package app.notification.feed

sealed class NotificationTarget(val id: String) {
    class ReplyTarget(id: String, val postId: String) : NotificationTarget(id)
    class PostTarget(id: String, convId: Int) : NotificationTarget(id)
}
