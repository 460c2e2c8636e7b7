/*
 * Binds a SolveTagsStore's state to a row. TagChipsRenderer renders the tag list that TagsGetter
 * picks, and reads view and model from here.
 */
package app.solve.detail

import android.view.View
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData

class TagsBinder(
    val view: View,
    val model: SolveTagsStore,
    viewHolder: ItemViewHolder
) : (ViewModelBinder<SolveTagsModel>) -> Unit {

    override fun invoke(binder: ViewModelBinder<SolveTagsModel>) {
        binder.bindData(
                TagsGetter,
                action = TagChipsRenderer(this),
                transform = null
        )
    }
}
