/*
 * Makes a primary click on the sort TextView open the sort menu. It exposes anchorView and
 * viewModel so that SortMenuInvoker and SortMenuListener can reach the row and its state.
 */
package app.room.postsort

import android.view.View
import android.widget.TextView
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import com.milerix.app.R
import unnamed.ClicksObservableMapper

class SortClickBinder(
    val anchorView : View,
    val viewModel : PostSortViewModel,
    holder : ItemViewHolder
) : (ObservableBinder) -> Unit {

    override fun invoke(binder: ObservableBinder) {
        with(anchorView) {
            binder.bindWidgetAction(
                ClicksObservableMapper.PRIMARY,
                findViewById<TextView>(R.id.sort),
                SortMenuInvoker(this@SortClickBinder))
        }
    }

}
