/*
 * Applies a Theme to the calendar header: when invoked, it walks the direct children of the
 * dayLayout row and the monthLayout frame and sets the primary text color on each TextView among
 * them, leaving other children unchanged.
 */
package app.calendar.items

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.Theme
import com.milerix.app.R

class CalendarColorBinder(private val view: View) : (Theme) -> Unit {

    override fun invoke(theme: Theme) {
        val dayLayout = view.findViewById<LinearLayout>(R.id.dayLayout)
        for (index in 0 until dayLayout.childCount) {
            val t = view.findViewById<LinearLayout>(R.id.dayLayout).getChildAt(index)
            // Only direct children are checked, so a TextView nested inside another child layout
            // keeps its color.
            if (t is TextView) t.setTextColor(theme.primaryTextColor)
        }
        val monthLayout = view.findViewById<FrameLayout>(R.id.monthLayout)
        for (index in 0 until monthLayout.childCount) {
            val t = view.findViewById<FrameLayout>(R.id.monthLayout).getChildAt(index)
            if (t is TextView) t.setTextColor(theme.primaryTextColor)
        }
    }
}
