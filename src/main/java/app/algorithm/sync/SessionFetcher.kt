/*
 * Reads the session document alg_sessions2/{sessionId} once and maps it through FetchRoomMapper.
 * Each resulting model is cached in CacheStore under its own id before being passed on.
 */
package app.algorithm.sync

import io.reactivex.Observable

import app.storage.CacheStore
import app.api.FetchRoomMapper
import app.flow.documentRef
import app.flow.getDocument
import app.puzzle.model.AlgorithmSessionModel
import app.request.CacheBackedRequest

internal class SessionFetcher(private val sessionId: String) : CacheBackedRequest<AlgorithmSessionModel>() {

    override fun fetch(): Observable<AlgorithmSessionModel> =
        getDocument(documentRef("alg_sessions2").document(sessionId)).toObservable()
            .flatMap(FetchRoomMapper, false, Int.MAX_VALUE)
            .doOnNext { CacheStore.writeModel("alg_sessions2", it.id, it) }
}
