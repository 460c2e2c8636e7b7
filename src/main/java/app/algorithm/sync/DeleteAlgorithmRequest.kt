/*
 * Deletes local algorithm notes by sid unless some algorithm still refers to that id, and reports
 * the outcome as a Boolean. Each branch returns one value through justObservable. itemsOf turns
 * true into a NoteAlgorithmDeleted event and false into no event.
 */
package app.algorithm.sync

import app.box.meta.AlgorithmDataInfo
import app.box.meta.AlgorithmNoteInfo
import app.box.meta.StoreManager
import app.event.NoteAlgorithmDeleted
import app.flow.getStringRes
import app.flow.justObservable
import app.flow.postEvent
import app.migration.SessionManager
import app.request.CacheBackedRequest
import app.storage.FailedToast
import com.milerix.app.R
import com.milerix.app.box.AlgorithmData
import com.milerix.app.box.AlgorithmNote
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable

class DeleteAlgorithmRequest(val id: String) : CacheBackedRequest<Boolean>() {
    override fun action2(): Observable<Boolean> {
        val query = StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmData>()
            .query { equal(AlgorithmDataInfo.notesProperty, id) }
        // Any AlgorithmData whose notesProperty equals this id blocks the delete. With zero
        // matches, every AlgorithmNote with that sid is removed, which may be none.
        return if (query.count() <= 0L) {
            val algorithmNoteBox = StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmNote>()
            val deleteQuery = algorithmNoteBox.query { equal(AlgorithmNoteInfo.sidProperty, id) }
            algorithmNoteBox.remove(deleteQuery.find())
            true.justObservable()
        } else {
            // On refusal the user sees a failure toast and false is emitted, so itemsOf produces
            // no event.
            postEvent(FailedToast(getStringRes(R.string.delete_failed_algorithm_contain_note)))
            false.justObservable()
        }
    }

    override fun itemsOf(data: Boolean): List<Any> {
        return if (data) {
            listOf(NoteAlgorithmDeleted(id))
        } else {
            emptyList()
        }
    }
}
