/*
 * Loads one session by id from the "alg_sessions2" collection, mapped through FetchRoomMapper, and
 * gives the base class a KeyedCache keyed by the same collection name and id.
 */
package app.algorithm.sync

import app.api.FetchRoomMapper
import app.api.NoOpConsumer
import app.api.KeyedCache
import app.flow.documentRef
import app.puzzle.model.AlgorithmSessionModel
import app.request.CacheBackedRequest
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.Observable

class AlgorithmSessionRequest(private val id: String) :
    CacheBackedRequest<AlgorithmSessionModel>(KeyedCache("alg_sessions2", id, AlgorithmSessionModel::class.java)) {

    /**
     * Fixed state 2, the same value UpgradeSessionRequest returns.
     */
    override fun getState(): Int {
        return 2
    }

    override fun action(): Observable<AlgorithmSessionModel> {

        val ref = documentRef("alg_sessions2").document(id)

        return RxFirestore.getDocument(ref)
            .toObservable()
            .flatMap(FetchRoomMapper)
            .doOnNext(NoOpConsumer(null))
    }

}
