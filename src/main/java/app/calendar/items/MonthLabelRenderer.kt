/*
 * Redraws the month labels along the calendar strip: it clears monthLayout, then for each month
 * key adds a TextView with the month's name, shifted right by its week column times the shared
 * spacing.
 */
package app.calendar.items

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.flow.getStringArray
import app.journal.model.MonthKey
import app.theme.ThemeManager
import com.milerix.app.R

class MonthLabelRenderer(
    private val owner: MonthViewBinder,
) : (List<MonthKey>) -> Unit {
    override fun invoke(filteredMonths: List<MonthKey>) {
        val monthsViewLayout = owner.view.findViewById<FrameLayout>(R.id.monthLayout)
        monthsViewLayout.removeAllViews()

        val months = R.array.months.getStringArray()

        filteredMonths.forEach { monthKey ->
            val weeks = (monthKey.index + 6) / 7

            // The week column rounds index up to whole weeks, so index 10 gives (10+6)/7 = 2;
            // columns 53 and above get no label.
            if (weeks < 53) {
                val months = TextView(owner.view.context).apply {
                    setTextColor(ThemeManager.theme.primaryTextColor)
                    text = months[monthKey.month]
                    textSize = 12f
                }
                val adapter = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Clamped to 51, so a label in column 52 starts at the same offset as one in
                    // column 51.
                    marginStart = Math.min(weeks, 51) * GithubRecyclerAdapter.spacing
                }
                owner.view.findViewById<FrameLayout>(R.id.monthLayout).addView(months, adapter)
            }
        }
    }
}
