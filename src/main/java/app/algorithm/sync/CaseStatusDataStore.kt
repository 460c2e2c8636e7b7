/*
 * Syncs per-session case status records between the local AlgorithmCaseStatusDao box and the
 * user's remote case_status collection, building on SyncedTimesBase with a time setting keyed by
 * session. Local queries pick this session's rows with status 1, either ordered or counted after a
 * timestamp. fetchSince pulls remote changes newer than a given time.
 */
package app.algorithm.sync

import com.milerix.app.box.AlgorithmCaseStatus
import com.google.firebase.Timestamp
import io.reactivex.Observable

import app.algorithm.dao.AlgorithmCaseStatusDao
import app.api.DocumentChangeMapperB
import app.api.StoragePath
import app.box.meta.AlgorithmCaseStatusInfo
import app.cache.sync.SyncedTimesBase
import app.event.Setting
import app.flow.documentRef
import app.flow.queryChanges
import app.remote.model.TypedItem
import app.puzzle.model.CaseStatusModel
import app.util.helpers.CommonHelpers

import java.util.Date

internal class CaseStatusDataStore(private val sessionId: String) :
    SyncedTimesBase<AlgorithmCaseStatus, CaseStatusModel, AlgorithmCaseStatusDao>(
        Setting.CaseStatusTimeSetting(sessionId), AlgorithmCaseStatusDao
    ) {

    override fun getLatestTimestamp(): Long =
        AlgorithmCaseStatusDao.lastSyncedTimeBySession(sessionId)

    /**
     * Ordering by updated with flag 0 is ascending in ObjectBox, so the oldest change comes first.
     */
    override fun getPendingItems(): List<AlgorithmCaseStatus> =
        store.box.query().apply {
            equal(AlgorithmCaseStatusInfo.sessionIdProperty, sessionId)
            equal(AlgorithmCaseStatusInfo.statusProperty, 1L)
            order(AlgorithmCaseStatusInfo.updatedProperty, 0)
        }.build().find()

    override fun getStorage(): StoragePath =
        StoragePath.CasePath(sessionId)

    override fun fetchSince(last: Long): Observable<List<TypedItem<CaseStatusModel>>> {
        val userId = CommonHelpers.getAuthToken(sessionId, "sessionId", "FirebaseAuth.getInstance()")
        return if (userId != null) {
            val statusRef = documentRef("user_data").document(userId).collection("case_status")
            // Date reads last as epoch milliseconds. Only non-deleted documents of this session
            // updated strictly after it are returned, ordered by updated; for last = 0, that means
            // everything updated after the epoch.
            val query = statusRef.whereEqualTo("session_id", sessionId).whereEqualTo("deleted", false)
                .whereGreaterThan("updated", Timestamp(Date(last))).orderBy("updated")
            queryChanges(query).toObservable().map(DocumentChangeMapperB)
        } else {
            // With no user id, the stream completes without emitting anything.
            Observable.empty()
        }
    }

    override fun countAfter(ts: Long): Int =
        store.box.query().apply {
            equal(AlgorithmCaseStatusInfo.sessionIdProperty, sessionId)
            equal(AlgorithmCaseStatusInfo.statusProperty, 1L)
            greater(AlgorithmCaseStatusInfo.updatedProperty, ts)
        }.build().count().toInt()
}
