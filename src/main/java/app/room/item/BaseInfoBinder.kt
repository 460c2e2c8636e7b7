/*
 * Copies a ready-made string into the baseInfo TextView of the owner's row, adding no formatting
 * of its own.
 */
package app.room.item

import android.widget.TextView
import com.milerix.app.R

class BaseInfoBinder(
    val owner : RoomPlayerViewBinder
) : (String) -> Unit {
    override fun invoke(info : String) {
        with(owner.view.findViewById<TextView>(R.id.baseInfo)) {
            text = info
        }
    }
}
