package app.algorithm.item

import app.flow.getStringRes
import com.milerix.app.R
import d.a.a.a
import d.a.a.e
import d.a.a.m.g

class TagMenuAction(private val holder: ClickBinder) : () -> Unit {
    override fun invoke() {
        val event = holder.listener
        val context = holder.v.context
        // State is read at click time, so the dialog shows the current name. The cast throws if
        // the holder holds another state type.
        val model = holder.model.currentState() as ItemTagModel
        val dialog = e(context, a.a)
        dialog.k(null, model.name)
        // The entries are colour, then delete. Keep this order matched to how TagMenuItemListener
        // reads the picked entry.
        g.p(
            dialog, null,
            listOf(getStringRes(R.string.color), getStringRes(R.string.delete)),
            null, false, TagMenuItemListener(event, model, context), 12
        )
        dialog.show()
    }
}
