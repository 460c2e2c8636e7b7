package unnamed

import android.widget.TextView
import com.milerix.app.R
import com.milerix.app.ui.feed.InputCommentActivity

/**
 * Kind 0 shows the replied-to user's name, kind 1 shows the chosen image path in the preview.
 */
class ReplyUserUpdater(private val kind: Int, private val activity: InputCommentActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> activity.findViewById<TextView>(R.id.replyUser).text = value
            1 -> activity.updateImagePreview(value)
        }
    }
}
