/*
 * Applies a theme to the journal grid. It makes the JournalView redraw by reassigning its levels,
 * then sets the Monday, Wednesday and Friday labels to the theme's primary text color.
 */
package app.items

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import app.theme.Theme
import app.ui.widget.JournalView
import com.milerix.app.R

class JournalWeekdayColorizer(private val view: View) : (Theme) -> Unit {
    override fun invoke(p1: Theme) {
        // Uses the same first-child lookup as JournalLevelsSetter, so the scroll view's child 0
        // must be a JournalView.
        val journalView = view.findViewById<HorizontalScrollView>(R.id.scrollView).getChildAt(0) as JournalView

        // reassigning redraws the view with the new theme
        journalView.levels = journalView.levels

        view.findViewById<TextView>(R.id.monday).setTextColor(p1.primaryTextColor)
        view.findViewById<TextView>(R.id.wednesday).setTextColor(p1.primaryTextColor)
        view.findViewById<TextView>(R.id.friday).setTextColor(p1.primaryTextColor)
    }
}
