/*
 * Deletes a custom group by id. It marks the catalog's group as deleted, updates the shared
 * collapsed-id list and the id map, turns off each case in the group, and then posts
 * CustomGroupDeleted.
 */
package app.algorithm.view

import app.event.CustomGroupDeleted
import app.flow.postEvent
import app.session.AlgorithmCatalog

class DeleteGroupAction(private val model: ItemEditGroupModel) : () -> Unit {
    override fun invoke() {
        val algorithmCatalog = AlgorithmCatalog.instance
        val groupId = model.id
        // For an unknown id nothing changes and no event is posted.
        val group = algorithmCatalog.findGroup(groupId) ?: return
        group.deleted = true
        val index = AlgorithmCatalog.collapsedGroupIds.indexOfFirst { it == groupId }
        // A collapsed group is removed from both collapsedGroupIds and groupsById. Otherwise the
        // group is stored in groupsById under its id.
        if (index >= 0) {
            AlgorithmCatalog.collapsedGroupIds.removeAt(index)
            AlgorithmCatalog.groupsById.remove(groupId)
        } else {
            AlgorithmCatalog.groupsById[groupId] = group
        }
        AlgorithmCatalog.casesByGroup[groupId]?.forEach {
            // Each case in the group is switched off through toggleCase with false.
            algorithmCatalog.toggleCase(groupId, it.getCaseId(), false)
        }
        postEvent(CustomGroupDeleted(group))
    }
}
