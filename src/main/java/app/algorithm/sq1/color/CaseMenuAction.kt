/*
 * Handles a pick from a case's context menu by branching on the chosen index. The four choices
 * are: open the case editor, reorder the case within its group, move it to another group, or
 * delete it. Sorting and moving open a second MaterialDialog whose selection goes to
 * CaseSortListener or CaseMoveListener, fed from AlgorithmCatalog's groups and casesByGroup.
 * Deletion runs DeleteCaseCallback only through a confirm dialog. The index order here must match
 * the order of the menu's items.
 */
package app.algorithm.sq1.color

import android.content.Context
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.algorithm.create.CreateCaseActivity
import com.milerix.app.ui.algorithm.create.EditSessionActivity
import app.core.AppConstants
import app.glide.showDeleteDialog
import app.session.AlgorithmCatalog
import app.event.catalog.CaseMoveListener
import app.event.catalog.CaseSortListener
import app.algorithm.view.AlgorithmCaseItem
import cube.resString

internal class CaseMenuAction(
    private val activity: EditSessionActivity,
    private val context: Context,
    private val item: AlgorithmCaseItem
) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        when (index) {
            // Index 0 passes the item's position and case id as extras to CreateCaseActivity.
            0 -> context.startActivity(
                Intent(context, CreateCaseActivity::class.java)
                    .putExtra(AppConstants.EXTRA_POSITION, item.position)
                    .putExtra(AppConstants.EXTRA_CASE_ID, item.caseId)
            )
            1 -> {
                val groupId = item.groupId
                val caseId = item.caseId

                val cases = AlgorithmCatalog.casesByGroup[groupId]
                val algorithmCase = cases?.indexOfFirst {
                    it.contentId == caseId
                }
                // Sorting is offered only when the group's case list exists and contains the case,
                // and also only when the group is found below. Otherwise the pick does nothing.
                if (cases != null && algorithmCase != null && algorithmCase >= 0) {

                    fun getCurrentGroup() = AlgorithmCatalog.groups.firstOrNull {
                        it.contentId == groupId
                    }

                    val currentGroup = getCurrentGroup()

                    if (currentGroup != null) {
                        MaterialDialog(context).show {
                            title(R.string.sort)

                            // There is one numbered entry per case, so a group of 4 cases offers 1
                            // to 4. The case's current index goes to the listener.
                            val strings = cases.indices.map {
                                (it + 1).toString()
                            }

                            listItems(
                                items = strings,
                                selection = CaseSortListener(cases, algorithmCase, groupId)
                            )
                        }
                    }
                }
            }
            2 -> {
                val groupId = item.groupId
                val caseId = item.caseId

                // Only groups without isAllowDelete are targets, matching the case list. The names
                // and the groups list share order, so a picked index maps back to its group.
                val groups = AlgorithmCatalog.groups.filter {
                    !it.isAllowDelete
                }

                MaterialDialog(context).show {
                    listItems(
                        items = groups.map { it.name },
                        selection = CaseMoveListener(groups, groupId, caseId)
                    )
                }
            }
            3 -> {
                // Nothing is removed until the user confirms the dialog.
                showDeleteDialog(context,
                    resString(R.string.sure_to_delete_algorithm),
                    DeleteCaseCallback(item)
                )
            }
        }
    }
}
