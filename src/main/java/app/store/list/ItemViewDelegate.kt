/*
 * Describes one row kind: holder creation, binding a model at a position, and getItemCount, which
 * ItemBinder answers with the row layout.
 */
package app.store.list

import android.view.View
import android.view.ViewGroup

interface ItemViewDelegate<V : ItemViewHolder, M : ItemViewModel<*>> {

	fun getItemCount(): Int

	fun createViewHolder(view: View, parent: ViewGroup): V

	fun bindViewHolder(holder: V, model: M, position: Int)

}
