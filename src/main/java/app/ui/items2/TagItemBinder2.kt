/*
 * Wires one tag row to a menu. When the bound view event fires, a modal list offers edit or delete
 * for the row's tag. Either choice first goes through checkPremium with ReturnFalse. Edit opens
 * CreateBriveRiaActivity with the tag id. Delete shows a confirmation dialog and sends a
 * DeleteTagRequest only after the positive button is pressed.
 */
package app.ui.items2

import android.view.View
import app.flow.getStringRes
import app.glide.checkPremium
import app.glide.composeLoadingWithContext
import app.solve.sync.DeleteTagRequest
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.person.setting.common.CreateBriveRiaActivity
import app.work.rx.bindWidgetAction
import unnamed.ViewEventMapper

class TagItemBinder2(
    val view: View,
    val binder: TagItemBinder,
    val viewModel: BriveRiaModel,
    val viewHolder: ItemViewHolder
) : (ObservableBinder) -> Unit {
    override fun invoke(receiver: ObservableBinder) {
        // The handler calls viewModel.model() when the user picks an option, not when this binding
        // is set up. As a result, the id used is whatever the model holds at that moment.
        receiver.bindWidgetAction(ViewEventMapper.viewEvent3, view) {
            val dialog = MaterialDialog(view.context, ModalDialog)
            dialog.listItems(items = listOf(
                getStringRes(R.string.edit),
                getStringRes(R.string.delete)
            )) { _, it, _ ->
                val context = dialog.context
                context.checkPremium(getStringRes(R.string.set_premium_tags), ReturnFalse) {
                    // it is the chosen list index. Index 0 is edit; any other index, here only 1,
                    // is delete.
                    if (it == 0) {
                        CreateBriveRiaActivity.start(context, viewModel.model().id)
                    } else {
                        // Ask for confirmation before deleting the tag
                        val deleteDialog = MaterialDialog(viewHolder.itemView.context, ModalDialog)
                        deleteDialog.title(R.string.delete)
                        deleteDialog.message(R.string.sure_to_delete_solve_tag)
                        deleteDialog.positiveButton(R.string.delete) {
                            // The request is built only inside the positive button callback, so
                            // cancelling the dialog sends nothing. composeLoadingWithContext
                            // receives the row's item view context.
                            val disposable = DeleteTagRequest(viewModel.model().id).execute()
                                .composeLoadingWithContext(viewHolder.itemView.context)
                                .subscribe()
                            // The subscription is kept in the holder's disposables, so whatever
                            // clears those disposables also disposes this request.
                            viewHolder.disposables.add(disposable)
                        }
                        deleteDialog.negativeButton()
                        deleteDialog.show()
                    }
                }
            }
            dialog.show()
        }
    }
}
