/*
 * Binds the today card: the sum of today and total from TotalMinutesMapper goes, with no
 * transform, to TodaySummaryBinder, which uses this binder's view and viewModel.
 */
package app.calendar.items

import android.view.View
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData

class TodayItemBinder(
    val view: View,
    val viewModel: TodayViewModel,
    holder: ItemViewHolder,
) : (ViewModelBinder<ItemTodayModel>) -> Unit {
    override fun invoke(state: ViewModelBinder<ItemTodayModel>) {
        state.bindData(
            getter = TotalMinutesMapper,
            action = TodaySummaryBinder(owner = this),
            transform = null,
        )
    }
}
