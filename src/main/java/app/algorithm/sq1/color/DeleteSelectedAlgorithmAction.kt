/*
 * Keeps only the activity's cases whose parent key differs from the listener's group key, then
 * pushes RefreshEvent to the store.
 */
package app.algorithm.sq1.color

import app.store2.list.RefreshEvent

/** Delete all cases that belong to the owner's group. */
internal class DeleteSelectedAlgorithmAction(private val owner: CaseOptionDialogListener) :
        () -> Unit {
    override fun invoke() {
        val group = owner.group
        owner.activity.caseItems =
                owner.activity.caseItems.filterNot { item -> item.parent().key == group.key }
        // When nothing is left, onItemsEmpty is called before RefreshEvent is pushed.
        if (owner.activity.caseItems.isEmpty()) {
            owner.activity.onItemsEmpty()
        }
        owner.activity.viewModel().store().events.accept(RefreshEvent)
    }
}
