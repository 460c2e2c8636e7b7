package app.algorithm.sync

import app.algorithm.dao.AlgorithmNoteDao
import app.box.meta.AlgorithmNoteInfo
import app.event.NoteAlgorithmAdded
import app.glide.updateWithQuery
import app.request.CacheBackedRequest
import app.storage.IdGenerator
import com.milerix.app.box.AlgorithmNote
import io.reactivex.Observable

/**
 * A new note with the given text, description and puzzle type. toObservable stores it locally
 * under a fresh id, emits it, and then writes it to the user's remote notes.
 */
class AlgorithmNoteSave(
    val note: String,
    val description: String,
    val type: Int
) {
    fun toObservable(): Observable<AlgorithmNote> = AlgorithmSaveTask(this).request()

    class AlgorithmSaveTask(val owner: AlgorithmNoteSave) : CacheBackedRequest<AlgorithmNote>() {
        override fun itemsOf(data: AlgorithmNote): List<Any> = listOf(NoteAlgorithmAdded(data))

        override fun action2(): Observable<AlgorithmNote> {
            val noteId = IdGenerator.newId()
            val saved = updateWithQuery(AlgorithmNoteDao.box, AlgorithmNote(), AlgorithmNoteInfo.sidProperty, noteId) {
                note = owner.note
                description = owner.description
                puzzle = owner.type
            }
            return Observable.just(saved).doOnNext(NoteSaveConsumer<AlgorithmNote>(this, noteId))
        }
    }
}
