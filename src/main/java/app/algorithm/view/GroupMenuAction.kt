/*
 * Handles a choice made in a group's menu dialog. Editing opens an EditGroupDialog for the group's
 * id. Sorting shows a numbered list of positions. Deleting asks for confirmation through
 * showDeleteDialog and runs a DeleteGroupAction on the item.
 */
package app.algorithm.view

import android.content.Context
import app.cube.flow.getStringRes
import app.session.AlgorithmCatalog
import app.session.ExchangeStepAction
import app.dialog.EditGroupDialog
import app.cube.main.util.showDeleteDialog
import com.milerix.app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

class GroupMenuAction(
        private val presenter: EditGroupDelegate,
        private val context: Context,
        private val item: EditGroupModel
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    // Menu positions: 0 edits the group, 1 moves it to another position, 2 deletes it
    override fun invoke(dialog: MaterialDialog, index: Int, v: CharSequence) {
        // Any index other than 0, 1 or 2 does nothing.
        when (index) {
            0 -> EditGroupDialog(context, item.id).show()
            1 -> {
                val groups = AlgorithmCatalog.groups
                // Finds the group's current position by matching contentId. A result of -1 means
                // the group is not in AlgorithmCatalog.groups, so no sort dialog opens.
                val index = groups.map { it.contentId }.indexOf(item.id)
                if (index >= 0) {
                    val dialog = MaterialDialog(context, com.afollestad.materialdialogs.ModalDialog)
                    dialog.title(R.string.sort)
                    // The labels count from 1, so three groups show 1, 2 and 3. The selection
                    // handler gets the group's current index counted from 0.
                    dialog.listItems(items = groups.indices.map { (it + 1).toString() },
                            selection = ExchangeStepAction(index))
                    dialog.show()
                }
            }
            2 -> {
                showDeleteDialog(context, getStringRes(R.string.sure_to_delete_group),
                        DeleteGroupAction(item))
            }
        }
    }
}
