/*
 * Shows the like state on the like TextView. Its first drawable slot switches between the selected
 * and unselected up icons, and a ColorTextBinder is handed to subscribeThemeDefault.
 */
package app.notification.feed

import android.widget.TextView
import app.flow.getDrawable
import app.flow.setDrawables
import app.flow.subscribeThemeDefault
import com.milerix.app.R
import unnamed.ColorTextBinder

class LikeStateBinder(val holder: ItemClickBinder) : (Boolean) -> Unit {

    override fun invoke(isLike: Boolean) {
        val like = holder.view.findViewById<TextView>(R.id.like)
        // True passes index 0 to ColorTextBinder, and false passes index 1.
        if (isLike) {
            like.setDrawables(
                R.mipmap.ic_up_selected_white.getDrawable(), null, null, null
            )
            subscribeThemeDefault(action = ColorTextBinder(0, like))
        } else {
            like.setDrawables(
                R.mipmap.ic_up_white.getDrawable(), null, null, null
            )
            subscribeThemeDefault(action = ColorTextBinder(1, like))
        }
    }
}
