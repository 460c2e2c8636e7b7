/*
 * Saves edits to a cached algorithm. It serializes the new algorithm list, and only if that JSON
 * differs from the cached one does it update the local row and, for paid sessions, the algorithms
 * document. It emits Unit once saved, which itemsOf maps to an AlgorithmDataChanged event carrying
 * the id, list and case id.
 */
package app.algorithm.sync

import app.algorithm.AlgorithmList
import app.algorithm.dao.AlgorithmDataDao
import app.box.meta.StoreManager
import app.event.AlgorithmDataChanged
import app.flow.catchErrorWithRetry
import app.flow.documentRef
import app.flow.justObservable
import app.flow.updateDocument
import app.glide.canSync
import app.migration.SessionManager
import app.puzzle.model.UpdateAlgorithmModel
import app.request.CacheBackedRequest
import com.milerix.app.box.AlgorithmData
import io.reactivex.Observable

class SaveAlgorithmTask(
    private val id: String,
    private val caseId: String,
    private val algorithm: AlgorithmList,
    private val remark: String,
    private val tags: List<String>,
    private val notes: List<String>,
    private val version: Int,
) : CacheBackedRequest<Unit>() {
    override fun itemsOf(data: Unit) = listOf(AlgorithmDataChanged(id, algorithm, caseId))

    override fun action2(): Observable<Unit> {
        var localChanged = false
        val cached = AlgorithmDataDao.findById(id) ?: return Observable.empty()
        val serialization = algorithm.toJson(version)
        // Only the JSON serialization is compared, so a change to remark, tags or notes alone
        // counts as no change and emits nothing.
        if (cached.serialization != serialization) localChanged = true
        if (!localChanged) return Observable.empty()
        val algorithmText = algorithm.toSerialization(version)
        // The remote model carries both the text form and the JSON form of the list, plus remark,
        // tags and notes.
        val updateObservable = documentRef("algorithms").document(id)
            .updateDocument(UpdateAlgorithmModel(algorithmText, serialization, remark, tags, notes))

        if (!SessionManager.isPaid) {
            if (cached.canSync) cached.status = -1
        } else {
            cached.status = 0
        }
        cached.updated = System.currentTimeMillis()
        cached.serialization = serialization
        cached.algorithm = algorithmText
        cached.remark = remark
        cached.tags = tags
        cached.notes = notes
        StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmData::class.java).put(cached)
        if (SessionManager.isPaid) {
            updateObservable.catchErrorWithRetry()
                .subscribe().bindObserver(SessionManager)
        }
        return Unit.justObservable()
    }
}
