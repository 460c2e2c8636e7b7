/*
 * Collects the note and tag ids referenced by the owner's stored algorithm items and starts a
 * fetch for each id not yet stored locally. It then emits one Unit after every fetch has
 * completed.
 */
package app.migration

import app.algorithm.sync.AlgorithmNoteRequest
import app.algorithm.sync.TagFetchGuard
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.dao.AlgorithmNoteDao
import app.algorithm.dao.AlgorithmTagDao
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The input value is ignored. Only ownerId selects the items, so this works as a flatMap step that
 * follows any trigger.
 */
class AlgorithmCaseLoader(private val ownerId: String) : Function<Any, Observable<Unit>> {
    override fun apply(it: Any): Observable<Unit> {
        val items = AlgorithmDataDao.findBySession(ownerId)
        // LinkedHashSet drops ids shared by several items and keeps first-seen order. Each missing
        // note or tag is therefore fetched once, even if ten items point to it.
        val noteIds = LinkedHashSet<String>()
        val tagIds = LinkedHashSet<String>()
        for (item in items) {
            for (noteId in item.notes) {
                noteIds.add(noteId)
            }
            for (tagId in item.tags) {
                tagIds.add(tagId)
            }
        }
        val notesToFetch = ArrayList<String>()
        for (noteId in noteIds) {
            if (AlgorithmNoteDao.findById(noteId) == null) {
                notesToFetch.add(noteId)
            }
        }
        val notesObservables = ArrayList<Observable<*>>(notesToFetch.size)
        for (noteId in notesToFetch) {
            notesObservables.add(AlgorithmNoteRequest(noteId).request())
        }
        val tagsToFetch = ArrayList<String>()
        for (tagId in tagIds) {
            if (AlgorithmTagDao.findById(tagId) == null) {
                tagsToFetch.add(tagId)
            }
        }
        val tagsObservables = ArrayList<Observable<*>>(tagsToFetch.size)
        for (tagId in tagsToFetch) {
            // fromCallable defers fetchTag until the merged stream is subscribed, so no tag is
            // fetched while this method builds the list.
            tagsObservables.add(Observable.fromCallable { TagFetchGuard.fetchTag(tagId) })
        }
        // count() waits for every merged source to complete before it emits, and UnitMapper turns
        // that count into Unit. With nothing to fetch, the empty merge completes at once, so one
        // Unit is still emitted.
        return Observable.merge(notesObservables + tagsObservables).count()
            .toObservable()
            .map(UnitMapper)
    }
}
