/*
 * Shared base for edits to one algorithm case's status row. action2 loads or creates the row, sets
 * its sync status and timestamp, lets the subclass change fields in applyToStatus, and saves the
 * row locally. For paid sessions it then starts a remote write. Subclasses supply the field change
 * and the remote update used when the server already has the row; a new row is instead sent whole
 * as a CaseStatusModel.
 */
package app.algorithm.sync

import app.box.meta.AlgorithmCaseInfo
import app.box.meta.AlgorithmCaseStatusInfo
import app.box.meta.StoreManager
import app.api.CaseStatusDocumentRef
import app.flow.catchErrorWithRetry
import app.flow.justObservable
import app.flow.setDataForCurrentUser
import app.glide.canSync
import app.migration.SessionManager
import app.puzzle.model.CaseStatusModel
import app.request.CacheBackedRequest
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmCaseStatus
import io.objectbox.kotlin.query
import io.reactivex.Observable

abstract class CaseStatusTask(
    val caseId: String,
) : CacheBackedRequest<Unit>() {
    override fun action2(): Observable<Unit> {
        val caseBox = StoreManager.boxFor<AlgorithmCaseStatus>()
        // The owning case must already exist: if findFirst() returns null the !! throws here,
        // before anything is written.
        val sessionId = StoreManager.boxFor<AlgorithmCase>()
            .query { equal(AlgorithmCaseInfo.sidProperty, caseId) }.findFirst()!!.sessionId
        val existing = caseBox.query { equal(AlgorithmCaseStatusInfo.sidProperty, caseId) }.findFirst()
        // This decides what is sent remotely: a full CaseStatusModel for a new row, or
        // createCaseOperation for an existing one. A row made while unpaid (status -2) was never
        // sent, so the server has no document for it yet.
        val isNew = existing == null || existing.status == -2
        val status: AlgorithmCaseStatus =
            existing ?: AlgorithmCaseStatus().apply { key = caseId }
        // Unpaid: status becomes -1 only when canSync allows it, otherwise it keeps its current
        // value. Paid: status is reset to 0.
        if (!SessionManager.isPaid) {
            if (status.canSync) status.status = -1
        } else {
            status.status = 0
        }
        status.updated = System.currentTimeMillis()
        status.key = caseId
        status.sessionId = sessionId
        applyToStatus(status)
        StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmCaseStatus::class.java)
            .put(status)
        caseBox.put(status)
        if (SessionManager.isPaid) {
            val observable = if (isNew) setDataForCurrentUser(CaseStatusModel(
                status.key,
                status.selected,
                status.favorite,
                status.setId,
                status.sessionId,
                status.progress,
                status.remark,
            ), CaseStatusDocumentRef(status.key))
            else createCaseOperation()
            // The remote write runs in the background, with its subscription bound to
            // SessionManager; the returned stream emits Unit without waiting for it.
            observable.catchErrorWithRetry(false).subscribe().bindObserver(SessionManager)
        }
        return Unit.justObservable()
    }

    abstract fun applyToStatus(status: AlgorithmCaseStatus)
    abstract fun createCaseOperation(): Observable<Unit>
}
