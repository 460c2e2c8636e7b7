/*
 * Connects a row's view model to its views: the title selector feeds ContentBinder and the count
 * selector feeds SolveCountBinder, both writing through itemView.
 */
package app.session.item

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

class ItemViewBinder(val itemView: View) : (ViewModelBinder<ItemSessionModel>) -> Unit {
    override fun invoke(binder: ViewModelBinder<ItemSessionModel>) {
        binder.bindData(selector= TitleSelector,
                onDiff = ContentBinder(this))

        binder.bindData(selector= CountSelector,
                onDiff = SolveCountBinder(this))
    }

}
