/*
 * On a long press, shows a modal dialog with a single item that marks the case as learned or not
 * learned, depending on the current LearnedCaseModel. Choosing the item goes through checkPremium.
 * Its callback sends a ModifyProgressRequest with progress 100 to mark the case learned, or 0 to
 * unmark it. The request's subscription is kept in SessionManager.disposables, not tied to this
 * view.
 */
package app.box.casestats

import android.view.View
import app.flow.getStringRes
import app.glide.checkPremium
import app.migration.SessionManager
import app.migration.api.request.ModifyProgressRequest
import app.store.list.ItemViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R

class StatusLongClickListener(
    private val view: View,
    private val model: CaseItemViewModel,
    viewHolder: ItemViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The context comes from the view given to the constructor, not from the view passed to
        // onLongClick.
        val context = this.view.context
        val dialog = MaterialDialog(context, ModalDialog)
        dialog.listItems(
            items = listOf(
                getStringRes(
                    if ((model.currentModel() as LearnedCaseModel).learned) {
                        // The single item names the opposite of the current state. For example, a
                        // learned case shows not_learned.
                        R.string.not_learned
                    } else {
                        R.string.learned
                    }
                )
            ),
            selection = { _, _, _ ->
                dialog.context.checkPremium(
                    getStringRes(R.string.set_status_as_learned),
                    condition = { (model.currentModel() as LearnedCaseModel).learned },
                    callback = {
                        val disposable = ModifyProgressRequest(
                            (model.currentModel() as LearnedCaseModel).caseId,
                            if ((model.currentModel() as LearnedCaseModel).learned) {
                                // The learned flag is read again when the callback runs, so the
                                // request flips whatever state the model has at that moment.
                                0
                            } else {
                                100
                            }
                        ).request().subscribe()
                        SessionManager.disposables.add(disposable)
                    }
                )
            }
        )
        dialog.show()
        // Returning true consumes the long press.
        return true
    }
}
