/*
 * When run, positions the calendar at a month: it scrolls the recycler to the item before position
 * and slides monthLayout so the chosen month lines up against monthParentLayout's right edge.
 */
package app.calendar.items

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.milerix.app.R

class MonthScrollRunnable(
        private val owner: MonthLayoutResizer, private val position: Int,
        private val offset: Int) : Runnable {

    override fun run() {
        owner.owner.owner.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(position - 1)
        // Worked case: offset 3, monthWidth 100 and a 250 px parent give -(300 - 250) = -50; the
        // parent width reads 0 until layout has run.
        owner.owner.owner.findViewById<FrameLayout>(R.id.monthLayout).translationX = -((offset * CalendarMetrics.monthWidth) - owner.owner.owner.findViewById<FrameLayout>(R.id.monthParentLayout).width).toFloat()
    }
}
