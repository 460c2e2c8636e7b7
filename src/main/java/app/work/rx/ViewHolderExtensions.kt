package app.work.rx

import android.view.View
import android.view.ViewGroup
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder

// A plain holder for an inflated row, called on the row itself
fun View.createViewHolder(parent: ViewGroup): ItemViewHolder = ItemViewHolder(this)

// The binder's plain holder, for delegates that style the row before returning it
fun ItemBinder<*>.createDefaultViewHolder(view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)
