/*
 * Wires the session row's delete, edit and clear icons to click streams, each opening a
 * SolveActionDialog with its own index and this binder, which exposes view, delegate, model and
 * holder.
 */
package app.solve.detail

import android.view.View
import android.widget.ImageView
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import com.milerix.app.R
import unnamed.ImageClicksMapper
import unnamed.SolveActionDialog

class SessionButtonsBinder(@JvmField val view: View, @JvmField val delegate: SessionItemDelegate, @JvmField val viewModel: SessionNameHolder, @JvmField val viewHolder: ItemViewHolder) : (ObservableBinder) -> Unit {
    override fun invoke(binder: ObservableBinder) = with(binder) {
        // Each icon gets a distinct index: 0 for delete, 1 for edit and 2 for clear, paired with
        // the first, second and third click mappers.
        bindWidgetAction(ImageClicksMapper.first,
                view.findViewById<ImageView>(R.id.delete),
                SolveActionDialog(0, this@SessionButtonsBinder)
        )
        bindWidgetAction(ImageClicksMapper.second,
                view.findViewById<ImageView>(R.id.edit),
                SolveActionDialog(1, this@SessionButtonsBinder)
        )
        bindWidgetAction(ImageClicksMapper.third,
                view.findViewById<ImageView>(R.id.clear),
                SolveActionDialog(2, this@SessionButtonsBinder)
        )
    }
}
