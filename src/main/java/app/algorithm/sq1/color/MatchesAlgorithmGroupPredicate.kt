package app.algorithm.sq1.color

import app.data.list.CaseItem

/** Predicate: case belongs to the owner's group. */
internal class MatchesAlgorithmGroupPredicate(private val owner: CaseItemMoveAction) :
        kotlin.jvm.functions.Function1<CaseItem, Boolean> {
    /**
     * Compares keys, not group instances, so equal keys count as a match.
     */
    override fun invoke(item: CaseItem): Boolean = item.parent().key == owner.group.key
}
