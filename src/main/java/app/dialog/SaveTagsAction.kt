package app.dialog

import app.migration.SessionManager
import app.solve.sync.TagSolve
import com.milerix.app.box.BriveRia

class SaveTagsAction(private val groupId: String) : Function1<List<BriveRia>, Unit> {
    override fun invoke(tags: List<BriveRia>) {
        // Only the tag ids are sent, not whole BriveRia objects.
        SessionManager.disposables.add(
            TagSolve(groupId, tags.map { it.sid }).observable().subscribe()
        )
    }
}
