package app.work.rx

import android.view.View
import android.view.ViewGroup
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder

/**
 * A plain holder for the binder's inflated row.
 */
fun createViewHolder(binder: ItemBinder<*>?, view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)

/**
 * The same helper under its class name, as the room rows call it.
 */
object WorkRxExtensions {
    fun createViewHolder(binder: ItemBinder<*>?, view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)
}
