package app.calendar.items

import android.widget.FrameLayout
import app.journal.model.MonthKey
import com.milerix.app.R
import io.reactivex.functions.Predicate

/**
 * Reaches the binder's view through the transform. Emissions are dropped while any label is
 * already shown.
 */
class EmptyMonthPredicate(
    private val owner: EmptyMonthTransform,
) : Predicate<List<MonthKey>> {
    // Only lay out month labels once, when there is data and none are shown yet
    override fun test(months: List<MonthKey>): Boolean = months.isEmpty().not() && owner.owner.view.findViewById<FrameLayout>(R.id.monthLayout).childCount <= 0
}
