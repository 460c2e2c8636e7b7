/*
 * Sizes the month strip to the number of week columns the count needs, then posts scroll work to
 * the inner RecyclerView.
 */
package app.calendar.items

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.milerix.app.R

class MonthLayoutResizer(
    val owner: ItemBinder,
) : (Int) -> Unit {
    override fun invoke(journals: Int) {
        // One column per started week
        val weeks = (journals + 6) / 7
        // A count of 30 gives (30+6)/7 = 5 weeks, so the strip is five spacings wide.
        val layout = owner.view.findViewById<FrameLayout>(R.id.monthLayout)
        val layoutParams = layout.getLayoutParams()
        layoutParams.width = weeks * GithubRecyclerAdapter.spacing
        owner.view.findViewById<FrameLayout>(R.id.monthLayout).setLayoutParams(layoutParams)

        // Posted so the runnable runs after this call returns, once the new width has gone through
        // layout.
        owner.view.findViewById<RecyclerView>(R.id.recyclerView).post(
            MonthScrollRunnable(
                owner = this,
                journals = journals,
                weeks = weeks
            ),
        )
    }
}
