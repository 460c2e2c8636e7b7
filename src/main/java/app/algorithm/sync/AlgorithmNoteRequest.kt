/*
 * Fetches one algorithm note by id from the "algorithm_notes" collection and saves it locally
 * instead of listing it. action emits the mapped model, and itemsOf starts a NoteFetcher store of
 * it and keeps that subscription in SessionManager.disposables.
 */
package app.algorithm.sync

import app.api.FetchItemMapper
import app.api.NoOpConsumer
import app.flow.documentRef
import app.algorithm.AlgorithmJsonNote
import app.migration.SessionManager
import app.puzzle.model.AlgorithmNoteModel
import app.request.CacheBackedRequest
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.Observable

class AlgorithmNoteRequest(private val id: String) :
    CacheBackedRequest<AlgorithmNoteModel>() {

    override fun action(): Observable<AlgorithmNoteModel> {

        val ref = documentRef("algorithm_notes").document(id)

        return RxFirestore.getDocument(ref)
            .toObservable()
            .flatMap(FetchItemMapper)
            .doOnNext(NoOpConsumer(null))
    }

    override fun itemsOf(data: AlgorithmNoteModel): List<Any> {
        // Store the fetched note locally
        val disposable = NoteFetcher(
            AlgorithmJsonNote(data.id, data.note, data.description, data.puzzle)
        ).request().subscribe()
        SessionManager.disposables.add(disposable)
        // The empty list means this request adds no items; its only effect is the local write.
        return emptyList<Any>()
    }
}
