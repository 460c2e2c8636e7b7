/*
 * Opens a menu with delete and rename entries when a session row is tapped. Delete shows a
 * confirmation dialog whose positive button runs DeleteSessionAction; rename shows a bottom-sheet
 * text input, prefilled with the current title, whose confirmed text goes to RenameSessionAction.
 * Both actions read the session id from the view model's current state when they fire, not when
 * the menu opened.
 */
package app.session.item

import android.annotation.SuppressLint
import android.text.InputType
import android.view.View
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import app.store.list.ItemViewHolder
import app.flow.getStringRes
import app.feed.rx.setInputTheme

@SuppressLint("CheckResult")
class SessionItemClickListener(val itemView: View,
                               val delegate: SessionItemAdapterDelegate,
                               val viewModel: SessionViewModel,
                               val viewHolder: ItemViewHolder)
    : View.OnClickListener {
    override fun onClick(v: View) {
        MaterialDialog(itemView.context).apply {
            val items = listOf(getStringRes(R.string.delete),
                    getStringRes(R.string.rename))
            // The index follows the order of items, so 0 is delete and 1 is rename; reordering the
            // list means changing these branches too.
            listItems(null, items) { _, index, _ ->
                when(index) {
                    0 -> {
                        MaterialDialog(viewHolder.itemView.context).apply {
                            title(R.string.delete)
                            message(R.string.sure_to_delete_all_solves)
                            positiveButton(R.string.delete,
                                    click = DeleteSessionAction(viewModel, viewHolder))
                            negativeButton(R.string.cancel)
                        }.show()

                    }
                    1 -> {
                        MaterialDialog(viewHolder.itemView.context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                            title(R.string.rename)
                            // allowEmpty = false keeps the positive button disabled while the
                            // field is empty, so an empty title cannot be confirmed; the prefill
                            // is read from the state at the moment the sheet opens.
                            input(hint = null,
                                    prefill = (viewModel.currentState as ItemSessionModel).title,
                                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                                    allowEmpty = false,
                                    callback = RenameSessionAction(viewModel, viewHolder))

                            positiveButton(R.string.ok)
                            negativeButton(R.string.cancel)

                            show()
                            setInputTheme(true)
                        }
                    }

                }
            }
        }.show()
    }
}
