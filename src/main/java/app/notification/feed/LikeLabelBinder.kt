/*
 * Picks the label text from the kind of target. Reply targets get the reply label, and every other
 * target, including post targets, gets the post label.
 */
package app.notification.feed

import android.widget.TextView
import com.milerix.app.R

internal class LikeLabelBinder(val parent: LikeNotificationBinder) : Function1<NotificationTarget, Unit> {
    override fun invoke(target: NotificationTarget) {
        if (target is NotificationTarget.ReplyTarget) {
            parent.view.findViewById<TextView>(R.id.likeContent).setText(R.string.liked_your_reply)
        } else {
            parent.view.findViewById<TextView>(R.id.likeContent).setText(R.string.like_your_post)
        }
    }
}
