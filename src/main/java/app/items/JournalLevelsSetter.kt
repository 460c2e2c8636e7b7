/*
 * Pushes a levels map into the JournalView held inside the bound view's scroll view.
 */
package app.items

import android.widget.HorizontalScrollView
import app.ui.widget.JournalView
import com.milerix.app.R

class JournalLevelsSetter(private val binder: JournalLevelsBinding) : (Map<Int, Int>) -> Unit {
    override fun invoke(p1: Map<Int, Int>) {
        // Expects child 0 of the scroll view to be a JournalView; otherwise the cast throws.
        val journalView = binder.view.findViewById<HorizontalScrollView>(R.id.scrollView).getChildAt(0) as JournalView
        journalView.levels = p1
    }
}
