/*
 * Handles long presses on an editable algorithm row. A long click gets through only while the
 * current model allows deletion. An unselected row then goes straight to the adapter's delete
 * dialog. A selected row gets a two-entry dialog whose first entry opens CreateAlgorithmActivity
 * for that algorithm and whose second opens the same delete dialog. The model is read again
 * through options.currentModel() at each step instead of being captured once.
 */
package app.algorithm.item

import android.view.View
import app.core.AppConstants
import app.flow.getStringRes
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.jakewharton.rxbinding2.view.longClicks
import org.jetbrains.anko.startActivity

class SessionItemBinder(private val view: View, private val handler: EditAlgorithmAdapter,
                        private val options: AlgorithmEditViewModel,
                        holder: ItemViewHolder) : (ObservableBinder) -> Unit {
    /** Long clicks on the row view. */
    private fun longClicks() = view.longClicks()

    override fun invoke(it: ObservableBinder) {
        // The filter runs on every long click, so a change to allowDelete after binding takes
        // effect at once; while allowDelete is false, the press does nothing.
        it.bindWidgetAction({ longClicks()
                .filter { (options.currentModel() as ItemEditAlgorithmModel).allowDelete } },
                view, {
            // Unselected items go straight to deletion; selected ones offer edit or delete
            if (!(options.currentModel() as ItemEditAlgorithmModel).selected) {
                handler.showDeleteDialog(view, options)
            } else {
                val dialog = MaterialDialog(view.context, ModalDialog)
                // The selection index matches the order of this list: 0 means edit and any other
                // index means delete, so reordering the list changes what each entry does.
                dialog.listItems(null,
                listOf(R.string.edit.getStringRes(), R.string.delete.getStringRes()),
                        selection = { _, which, _ ->
                            if (which == 0) {
                                val itemData = options.currentModel() as ItemEditAlgorithmModel
                                val puzzleSize = itemData.puzzle
                                val caseId = itemData.caseId
                                val algorithmId = itemData.id

                                val caseSerialization = itemData.caseSerialization
                                val serialization = itemData.serialization
                                // Each value goes under its own AppConstants key, from dataKey
                                // through dataKey9, carrying the case serialization, case id,
                                // puzzle, four fixed flags, algorithm id and serialization.
                                dialog.context.startActivity<CreateAlgorithmActivity>(
                                        Pair(AppConstants.dataKey, caseSerialization),
                                        Pair(AppConstants.dataKey1, caseId),
                                        Pair(AppConstants.dataKey2, puzzleSize),
                                        Pair(AppConstants.dataKey3, false),
                                        Pair(AppConstants.dataKey4, true),
                                        Pair(AppConstants.dataKey5, true),
                                        Pair(AppConstants.dataKey6, true),
                                        Pair(AppConstants.dataKey7, false),
                                        Pair(AppConstants.dataKey8, algorithmId),
                                        Pair(AppConstants.dataKey9, serialization)
                                )
                            } else {
                                handler.showDeleteDialog(view, options)
                            }
                        }
                )
                dialog.show()
            }
        })
    }
}
