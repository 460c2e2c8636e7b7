/*
 * Marks an algorithm case status as removed. The local row's status, timestamp and isSynced are
 * rewritten and saved, and for paid users the matching "case_status" document under the user's
 * "user_data" entry is updated in the background. The returned Observable emits Unit once, right
 * after the local save, without waiting for the remote write. It is empty when no status has this
 * id.
 */
package app.algorithm.sync

import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.box.meta.StoreManager
import app.flow.AppConfig
import app.flow.catchErrorWithRetry
import app.flow.documentRef
import app.flow.updateDocument
import app.glide.canSync
import app.migration.SessionManager
import app.puzzle.model.RemoveCaseStatusModel
import app.request.CacheBackedRequest
import com.milerix.app.box.AlgorithmCaseStatus
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class RemoveCaseStatusRequest(
    private val id: String
) : CacheBackedRequest<Unit>() {

    override fun action2(): Observable<Unit> {
        val caseStatus = AlgorithmCaseStatusInfo.findById(id)
        if (caseStatus != null) {
            // defer delays building the document path, including AppConfig.user!!, until
            // subscription, which happens only for paid users; reduce collapses the merged results
            // into one value.
            val tasks = Observable.defer { Observable.merge(listOf(id).map { itemId ->
               documentRef("user_data").
               document(AppConfig.user!!.id). collection("case_status").document(itemId).updateDocument(RemoveCaseStatusModel())
            }) }.reduce { _, _ -> Unit }.toObservable()
            if (!SessionManager.isPaid()) {
                 if (caseStatus.canSync) {
                    caseStatus.status = -1
                }
            } else {
                caseStatus.status = 0
            }
            caseStatus.timestamp = System.currentTimeMillis()
            caseStatus.isSynced = true
            StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmCaseStatus>().put(caseStatus)
            if (SessionManager.isPaid()) {
                SessionManager.disposables.add(tasks.catchErrorWithRetry().subscribe())
            }
            return Observable.just(Unit)
        }
        return Observable.empty()
    }

}
