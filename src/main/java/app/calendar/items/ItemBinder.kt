/*
 * Binds the list model's size to the width of the row's month strip: the value from
 * ListSizeSelector goes through PositiveFilterTransform, which drops zero and negative counts, to
 * MonthLayoutResizer.
 */
package app.calendar.items

import android.view.View
import app.store.list.ListModel
import app.store2.ViewModelBinder
import app.work.rx.bindData

class ItemBinder(
    val view: View,
) : (ViewModelBinder<ListModel>) -> Unit {
    override fun invoke(state: ViewModelBinder<ListModel>) {
        state.bindData(
            getter = ListSizeSelector,
            action = MonthLayoutResizer(owner = this),
            transform = PositiveFilterTransform,
        )
    }

    /**
     * The calendar row view this binder resizes.
     */
    val owner: View
        get() = view
}
