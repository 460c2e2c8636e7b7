package app.algorithm.sq1.color

import app.core.postEvent
import app.flow.getStringRes
import app.storage.FailedToast
import app.storage.IdGenerator
import app.event.SaveCustomGroup
import app.session.AlgorithmCatalog
import com.milerix.app.R
import com.milerix.app.box.AlgorithmGroup
import io.reactivex.functions.Consumer

/** Creates a new algorithm group with the given title unless a non-deleted one with that title exists. */
internal object AddAlgorithmGroupConsumer : Consumer<String> {
    override fun accept(value: String) {
        val name = value
        // Deleted groups with this name do not block reuse of the name.
        val exists = AlgorithmCatalog.groups.firstOrNull { it.name == name && !it.deleted }
        if (exists != null) {
            postEvent(FailedToast(getStringRes(R.string.group_name_exits)))
            return
        }
        val group = AlgorithmGroup()
        group.key = IdGenerator.newId()
        group.contentId = group.key
        group.sessionId = AlgorithmCatalog.sessionId
        group.name = name
        // sort is the size before adding, so the new group goes last: with 4 groups, sort is 4.
        group.sort = AlgorithmCatalog.groups.size
        AlgorithmCatalog.groupsById[group.key] = group
        AlgorithmCatalog.groups.add(group)
        // New groups start collapsed.
        AlgorithmCatalog.collapsedGroupIds.add(group.key)
        postEvent(SaveCustomGroup(group))
    }
}
