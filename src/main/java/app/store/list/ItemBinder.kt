package app.store.list

import android.view.View
import android.view.ViewGroup

/**
 * An item delegate whose holder type is fixed to ItemViewHolder.
 */
interface ItemBinder<M : ItemViewModel<*>> : ItemViewDelegate<ItemViewHolder, M> {

    /**
     * A plain holder for the inflated row; delegates that style the row first call this last.
     */
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)

    /**
     * The row layout, for binders that name it getLayout.
     */
    fun getLayout(): Int = throw IllegalStateException("${javaClass.name} names no layout")

    override fun getItemCount(): Int = getLayout()

    /** The row layout, under the name some delegates give it; they return it from getItemCount. */
    val itemLayoutId: Int get() = getItemCount()
}
