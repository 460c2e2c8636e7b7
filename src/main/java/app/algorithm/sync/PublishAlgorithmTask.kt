/*
 * Marks an algorithm as deleted. The local row is flagged and saved right away, and for paid
 * sessions the algorithms document is updated with deleted = true in the background. The stream
 * emits true after the local change, which itemsOf turns into an AlgorithmDeleted event; false
 * yields an empty list.
 */
package app.algorithm.sync

import app.algorithm.dao.AlgorithmDataDao
import app.box.meta.StoreManager
import app.event.AlgorithmDeleted
import app.flow.catchErrorWithRetry
import app.flow.documentRef
import app.flow.justObservable
import app.flow.updateDocument
import app.glide.canSync
import app.migration.SessionManager
import app.api.UnitCombiner
import app.puzzle.model.AlgorithmUpdateModel
import app.request.CacheBackedRequest
import com.milerix.app.box.AlgorithmData
import io.reactivex.Observable

class PublishAlgorithmTask(private val algorithmId: String) : CacheBackedRequest<Boolean>() {
    override fun itemsOf(data: Boolean) = if (data) listOf(AlgorithmDeleted(algorithmId)) else emptyList()

    override fun action2(): Observable<Boolean> {
        // A missing row, or one with allowDelete false, emits false and changes nothing locally
        // or remotely.
        val observable =
            AlgorithmDataDao.findById(algorithmId)?.takeIf { it.allowDelete } ?: return false.justObservable()
        // The merged update is reduced with UnitCombiner to a single result and is subscribed only
        // for paid sessions below.
        val updateObservable = Observable.merge(listOf(algorithmId).map { id ->
            documentRef("algorithms").document(id).updateDocument(
                AlgorithmUpdateModel(
                    deleted = true
                )
            )
        }).reduce(UnitCombiner).toObservable()

        // Same sync-status rule as the other tasks: -1 for unpaid when canSync holds, 0 when paid.
        if (!SessionManager.isPaid) {
            if (observable.canSync) observable.status = -1
        } else {
            observable.status = 0
        }
        observable.updated = System.currentTimeMillis()
        // The row is marked deleted and saved locally before any remote call.
        observable.deleted = true
        StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmData::class.java).put(observable)
        if (SessionManager.isPaid) updateObservable.catchErrorWithRetry()
            .subscribe().bindObserver(SessionManager)
        return true.justObservable()
    }
}
