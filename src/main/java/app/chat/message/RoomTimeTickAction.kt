/*
 * Given a Theme, sets both status icons, alert and alertSend, to the same done-all image tinted in
 * the accent colour. RoomTimeViewBinder.applyLayout decides which of the two is visible.
 */
package app.chat.message

import android.widget.ImageView
import app.store.list.ItemViewHolder
import app.theme.Theme
import com.milerix.app.R

class RoomTimeTickAction(private val viewHolder: ItemViewHolder) : Function1<Theme, Unit> {
    override fun invoke(theme: Theme) {
        viewHolder.itemView.findViewById<ImageView>(R.id.alert).apply {
            setColorFilter(theme.accentColor)
            setImageResource(R.mipmap.ic_done_all_white)
        }
        viewHolder.itemView.findViewById<ImageView>(R.id.alertSend).apply {
            setColorFilter(theme.accentColor)
            setImageResource(R.mipmap.ic_done_all_white)
        }
    }
}
