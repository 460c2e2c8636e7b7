/*
 * Applies a theme to a tip row: the divider color goes on the top line, the primary text color on
 * the title and the secondary text color on the value.
 */
package app.room.posttip

import android.view.View
import android.widget.TextView
import app.theme.Theme
import com.milerix.app.R

class PostTipColorBinder(
    val view : View
) : (Theme) -> Unit {

    override fun invoke(theme: Theme) {
        view.findViewById<View>(R.id.topLine).setBackgroundColor(theme.dividerColor)
        view.findViewById<TextView>(R.id.title).setTextColor(theme.primaryTextColor)
        view.findViewById<TextView>(R.id.value).setTextColor(theme.secondaryTextColor)
    }

}
