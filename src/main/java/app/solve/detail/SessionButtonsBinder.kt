package app.solve.detail

import android.view.View
import android.widget.ImageView
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import com.milerix.app.R

class SessionButtonsBinder(val view: View, val delegate: SessionItemDelegate, val viewModel: SessionNameHolder, val viewHolder: ItemViewHolder) : (ObservableBinder) -> Unit {
    /**
     * Each button pairs a selector with a dialog index. Views are looked up on every bind, so the
     * layout must contain delete, edit and clear.
     */
    override fun invoke(binder: ObservableBinder) = with(binder) {
        bindWidgetAction(SessionButtonSelector.DELETE,
                view.findViewById<ImageView>(R.id.delete),
                SolveActionDialog(0, this@SessionButtonsBinder)
        )
        bindWidgetAction(SessionButtonSelector.EDIT,
                view.findViewById<ImageView>(R.id.edit),
                SolveActionDialog(1, this@SessionButtonsBinder)
        )
        bindWidgetAction(SessionButtonSelector.CLEAR,
                view.findViewById<ImageView>(R.id.clear),
                SolveActionDialog(2, this@SessionButtonsBinder)
        )
    }
}
