/*
 * Upserts one AlgorithmNote in the local box, matching sid against the JSON note's id and filling
 * it through updateNote, then emits the saved entity once. The write happens as soon as fetch is
 * called, before anything subscribes, and itemsOf wraps the result in a NoteAlgorithmAdded event.
 */
package app.algorithm.sync

import com.milerix.app.box.AlgorithmNote
import io.reactivex.Observable

import app.algorithm.AlgorithmJsonNote
import app.algorithm.dao.AlgorithmNoteDao
import app.box.meta.AlgorithmNoteInfo
import app.event.NoteAlgorithmAdded
import app.glide.updateNote
import app.glide.updateWithQuery
import app.request.CacheBackedRequest

internal class NoteFetcher(private val note: AlgorithmJsonNote) : CacheBackedRequest<AlgorithmNote>() {

    override fun itemsOf(data: AlgorithmNote): List<Any> =
        listOf(NoteAlgorithmAdded(data))

    override fun fetch(): Observable<AlgorithmNote> {
        val box = AlgorithmNoteDao.box
        val saved = updateWithQuery(box, AlgorithmNote(), AlgorithmNoteInfo.sidProperty, note.id) {
            updateNote(this, this@NoteFetcher.note)
        }
        return Observable.just(saved)
    }
}
