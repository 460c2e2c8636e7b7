/*
 * Writes a note model to the current user's remote data under noteId each time a value arrives.
 * The text, description and type come from the owning save task rather than from the received
 * value, and the timestamp is taken at the moment of the call.
 */
package app.algorithm.sync

import com.milerix.app.box.AlgorithmNote
import com.google.firebase.Timestamp
import io.reactivex.functions.Consumer

import app.api.AlgorithmNoteRefFactory
import app.migration.SessionManager
import app.flow.AppConfig
import app.flow.setDataForCurrentUser
import app.puzzle.model.AlgorithmNoteModel
import app.util.helpers.CommonHelpers

internal class NoteSaveConsumer<T>(
    private val outer: AlgorithmNoteSave.AlgorithmSaveTask,
    private val noteId: String
) : Consumer<Any> {

    override fun accept(t: Any) {
        // A value of any other type throws ClassCastException here.
        val note = t as AlgorithmNote
        val save = outer.owner
        val noteText = save.note
        val description = save.description
        val type = save.type
        val userId = AppConfig.service!!.id
        val timestamp = Timestamp.now()
        val disposable = setDataForCurrentUser(
            AlgorithmNoteModel(noteId, noteText, description, type, userId, timestamp),
            AlgorithmNoteRefFactory(noteId)
        ).subscribe()
        CommonHelpers.bindObserver(SessionManager.instance, disposable, "receiver\$0", "disposables", disposable)
    }
}
