/*
 * Colours a tip row's content text with the theme's secondary text colour.
 */
package app.chat.message

import android.view.View
import android.widget.TextView
import app.theme.Theme
import com.milerix.app.R

class TipTextColorAction(private val view : View) : Function1<Theme, Unit> {
    override fun invoke(theme: Theme) {
        view.findViewById<TextView>(R.id.content).setTextColor(theme.secondaryTextColor)
    }
}
