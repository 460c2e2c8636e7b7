/*
 * A RecyclerView holder with a CompositeDisposable that row code can add subscriptions to.
 */
package app.store.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(itemView: View) :
	RecyclerView.ViewHolder(itemView) {

	val disposables = io.reactivex.disposables.CompositeDisposable()

}
