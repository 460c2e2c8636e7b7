/*
 * Loads the signed-in user's case statuses for one session, keeping only those not deleted and
 * changed after the last local sync time, oldest change first. action builds the Firestore query,
 * and transformData hands each resulting model to AlgorithmCaseStatusInfo.toSyncResult.
 */
package app.algorithm.sync

import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.data.DataList
import app.flow.documentRef
import app.flow.whereEqual
import app.api.IdentityMapper
import app.api.DocumentsToModels
import app.puzzle.model.CaseStatusModel
import app.request.BaseRequest
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.Observable
import java.util.Date

class CaseStatusRequest(private val sessionId: String) : BaseRequest<CaseStatusModel>() {


    override fun action(): Observable<DataList<CaseStatusModel>> {

        // A millisecond time that becomes a Timestamp below; the filter is strict, so with since
        // 1000 a status updated at exactly 1000 is not fetched again.
        val since = AlgorithmCaseStatusInfo.lastSyncedTimeBySession(sessionId)

        val auth = FirebaseAuth.getInstance().getUid()

        // With no signed-in uid the request completes without emitting anything.
        if (auth.isNullOrEmpty()) {
            return Observable.empty()
        }

        // Only statuses of this session changed after the last local one
        val query = documentRef("user_data")
            .document(auth)
            .collection("case_status")
            .whereEqual("session_id", sessionId)
            .whereEqualTo("deleted", false)
            .whereGreaterThan("updated", Timestamp(Date(since)))
            .orderBy("updated", Query.Direction.ASCENDING)

        return RxFirestore.getCollection(query)
            .toObservable()
            .map(DocumentsToModels)
            .map(IdentityMapper) as Observable<DataList<CaseStatusModel>>

    }


    override fun transformData(data: Any?): Any? {
        AlgorithmCaseStatusInfo.toSyncResult(data as CaseStatusModel)
        // Returns null once the status has been written.
        return null
    }

}
