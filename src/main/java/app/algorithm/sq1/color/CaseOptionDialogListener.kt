/*
 * Handles the option dialog for one case group. Choosing 0 opens a sort dialog with one row per
 * position, and CaseItemMoveAction applies the chosen row. Choosing 1 opens a confirmation dialog,
 * and confirming runs DeleteSelectedAlgorithmAction.
 */
package app.algorithm.sq1.color

import android.content.Context
import app.flow.getStringRes
import app.data.list.CaseGroup
import app.data.list.CaseItem
import app.dialog.showConfirmDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.algorithm.create.CreateCaseActivity

/**
 * Case-list option dialog item listener: 0 = sort, 1 = delete.
 */
internal class CaseOptionDialogListener(
    val activity: CreateCaseActivity,
    val group: CaseGroup,
    private val context: Context
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        when (index) {
            0 -> {
                // Only CaseItem entries in the list store's state are counted, so with none the
                // sort dialog has no rows.
                val size = activity.listStore().state().items.filterIsInstance<CaseItem>().size
                val sortDialog = MaterialDialog(activity, ModalDialog)
                sortDialog.title(R.string.sort)
                // Each row label is its one-based position, and the picked index goes to a
                // CaseItemMoveAction bound to this group.
                sortDialog.listItems(
                    items = (1..size).map { it.toString() },
                    selection = CaseItemMoveAction(activity, group)
                )
                sortDialog.show()
            }
            // Deletion runs only after confirmation. DeleteSelectedAlgorithmAction reads the group
            // and the activity back through this listener. Any other index does nothing.
            1 ->
                showConfirmDialog(
                    context,
                    getStringRes(R.string.sure_to_delete_algorithm),
                    DeleteSelectedAlgorithmAction(this)
                )
        }
    }
}
