/*
 * Wires three click sources in a notification row to actions through an ObservableBinder: the post
 * layout, the reply icon and the more icon. Each binding pairs a clicks mapper with a view looked
 * up in itemView and a CommentClickAction that holds an index and this binder, which exposes
 * itemView and callbacks.
 */
package app.notification.feed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import com.milerix.app.R
import unnamed.CommentClickAction
import unnamed.ViewClicksMapper

class ItemClickBinder2(
    @JvmField
    val itemView: View,
    @JvmField
    val callbacks: NotificationViewModel,
    // passed by the caller but not used by the bindings
    holder: ItemViewHolder,
) : (ObservableBinder) -> Unit {

    override fun invoke(obs: ObservableBinder) {
        // The indices 0, 1 and 2 are all that differ between the three CommentClickAction
        // instances passed here.
        obs.bindWidgetAction(
            PostClicksMapper,
            itemView.findViewById<LinearLayout>(R.id.postLayout),
            CommentClickAction(0, this)
        )
        obs.bindWidgetAction(
            ViewClicksMapper.REPLY,
            itemView.findViewById<ImageView>(R.id.reply),
            CommentClickAction(1, this)
        )
        obs.bindWidgetAction(
            ViewClicksMapper.MORE,
            itemView.findViewById<ImageView>(R.id.more),
            CommentClickAction(2, this)
        )

    }
}
