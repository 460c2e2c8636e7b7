/*
 * When invoked, opens a modal menu for one tag. The dialog is titled with the tag name taken from
 * the holder's current state, and it lists color and delete. The tapped entry goes to
 * TagMenuItemListener together with the holder's listener, the tag model and the context.
 */
package app.algorithm.item

import app.flow.getStringRes
import com.milerix.app.R
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

class TagMenuAction(private val holder: ClickBinder) : () -> Unit {
    override fun invoke() {
        val event = holder.listener
        val context = holder.v.context
        // Throws ClassCastException if the holder's current state is not an ItemTagModel.
        val model = holder.model.currentState() as ItemTagModel
        val dialog = MaterialDialog(context, ModalDialog)
        dialog.title(null, model.name)
        // The list order, color then delete, fixes the position each entry has for
        // TagMenuItemListener.
        dialog.listItems(null,
            listOf(getStringRes(R.string.color), getStringRes(R.string.delete)),
            null, true, TagMenuItemListener(event, model, context)
        )
        dialog.show()
    }
}
