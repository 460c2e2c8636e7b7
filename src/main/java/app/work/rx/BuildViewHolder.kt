package app.work.rx

import android.view.View
import android.view.ViewGroup
import app.store.list.ItemViewHolder

/**
 * A plain holder for an inflated row of the given parent list.
 */
fun buildViewHolder(view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)
