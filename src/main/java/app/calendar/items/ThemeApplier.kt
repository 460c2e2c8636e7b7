package app.calendar.items

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.theme.Theme
import com.milerix.app.R

/**
 * Recolours the month labels of the calendar row with the theme's primary text colour.
 */
class ThemeApplier(private val view: View) : (Theme) -> Unit {
    override fun invoke(theme: Theme) {
        val monthLayout = view.findViewById<FrameLayout>(R.id.monthLayout)
        for (i in 0 until monthLayout.childCount) {
            (monthLayout.getChildAt(i) as? TextView)?.setTextColor(theme.primaryTextColor)
        }
    }
}
