package app.algorithm.item

import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import app.migration.SessionManager
import com.milerix.app.R

/**
 * Opens the session popup, anchored on the row's arrow icon.
 */
internal class MoreMenuOpener(private val holder: ArrowClickBinder) : () -> Unit {
    override fun invoke() {
        val itemView = holder.itemView
        val model = holder.model
        val popup = PopupMenu(itemView.context, itemView.findViewById<ImageView>(R.id.arrow))
        popup.inflate(R.menu.algorithm_session)
        val userId = (model.state as SessionSummaryModel).userId
        // Only the current user's own sessions can be edited
        if (userId != SessionManager.instance.userId) {
            popup.menu.removeItem(R.id.edit)
        }
        // Details are removed only when the puzzle count is zero or below and no version was released.
        if ((model.state as SessionSummaryModel).puzzle <= 0 && (model.state as SessionSummaryModel).versionCode == 0) {
            popup.menu.removeItem(R.id.detail)
        }
        popup.show()
        popup.setOnMenuItemClickListener(SessionMenuClickListener(itemView, model))
    }
}
