/*
 * Wires the arrow image of an algorithm session row so that its action is a MoreMenuOpener, which
 * opens the row's popup menu; itemView and model stay public because MoreMenuOpener reads both
 * through this binder.
 */
package app.algorithm.item

import android.view.View
import android.widget.ImageView
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import com.milerix.app.R

internal class ArrowClickBinder(
        val itemView: View,
        private val holder: AlgorithmSessionDelegate,
        private val viewHolder: ItemViewHolder,
        val model: AlgorithmSessionItemModel
) : (ObservableBinder) -> Unit {
    override fun invoke(binder: ObservableBinder) {
        binder.bindWidgetAction(ImageClickSelector.ARROW, itemView.findViewById<ImageView>(R.id.arrow), MoreMenuOpener(this))
    }
}
