/*
 * Handles a pick in the sort dialog: it passes the activity's case list, the picked index and a
 * same-group predicate to moveItems, stores the returned list back on the activity, then pushes
 * RefreshEvent into the store.
 */
package app.algorithm.sq1.color

import app.core.moveItems
import app.data.list.CaseGroup
import app.store2.list.RefreshEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.algorithm.create.CreateCaseActivity

/** Case-list move action: moves the group's cases to the chosen index. */
internal class CaseItemMoveAction(
    private val activity: CreateCaseActivity,
    val group: CaseGroup
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        // The index is zero-based: the sort dialog labels its rows 1..size, so tapping "3" passes
        // 2.
        activity.caseItems =
            moveItems(
                activity.caseItems,
                index,
                MatchesAlgorithmGroupPredicate(this)
            )
        activity.viewModel().store().events.accept(RefreshEvent)
    }
}
