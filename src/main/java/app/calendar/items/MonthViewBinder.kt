/*
 * Connects the month list state to the label strip: months from MonthsSelector pass through
 * EmptyMonthTransform and are drawn by MonthLabelRenderer.
 */
package app.calendar.items

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

class MonthViewBinder(
    val view: View
) : (ViewModelBinder<MonthList>) -> Unit {
    override fun invoke(state: ViewModelBinder<MonthList>) {
        state.bindData(
            getter = MonthsSelector,
            action = MonthLabelRenderer(owner = this),
            transform = EmptyMonthTransform(owner = this),
        )
    }
}
