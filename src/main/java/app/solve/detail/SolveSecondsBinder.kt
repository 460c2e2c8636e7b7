/*
 * Binds a long press on the whole solve row to ClearCacheAction, passing this binder so the
 * factory and action can reach the view and model.
 */
package app.solve.detail

import android.view.View
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction

class SolveSecondsBinder(val view: View, val viewModel: SolveDetailModelHolder, viewHolder: ItemViewHolder) : (ObservableBinder) -> Unit {

    override fun invoke(binder: ObservableBinder) = with(binder) {
        bindWidgetAction(
                LongClickObservableFactory(this@SolveSecondsBinder),
                view,
                ClearCacheAction(this@SolveSecondsBinder)
        )
    }

}
