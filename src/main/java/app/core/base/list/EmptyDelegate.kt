package app.core.base.list

import android.view.View
import android.view.ViewGroup
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder

/**
 * Shows an EmptyViewModel with layoutId. A non-null height replaces the layout's own height, so
 * the row keeps that much space free.
 */
class EmptyDelegate(private val layoutId: Int, private val height: Int? = null) : ItemBinder<EmptyViewModel> {

    override fun getItemCount(): Int = layoutId

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        height?.let {
            val params = view.layoutParams
            params.height = it
            view.layoutParams = params
        }
        return ItemViewHolder(view)
    }

    override fun bindViewHolder(holder: ItemViewHolder, model: EmptyViewModel, position: Int) {}
}
