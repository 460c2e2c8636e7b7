package app.cube.main.remote.api.request

import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.api.GsonHolder
import app.flow.documentRef
import app.flow.queryToObservable
import app.puzzle.model.CaseStatusModel
import app.request.CacheBackedRequest
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import io.reactivex.Observable
import java.util.Date

/**
 * Listens to the signed-in user's case statuses of one session that changed after the newest
 * local one, and writes each change to the local store. Emits once per remote snapshot and never
 * completes on its own; with no signed-in user it completes at once.
 */
class ListenCaseStatusRequest(private val sessionId: String) : CacheBackedRequest<Unit>() {

    override fun action(): Observable<Unit> {
        val uid = FirebaseAuth.getInstance().uid
        if (uid.isNullOrEmpty()) {
            return Observable.empty()
        }
        val since = AlgorithmCaseStatusInfo.lastSyncedTimeBySession(sessionId)
        val query = documentRef("user_data").document(uid).collection("case_status")
            .whereEqualTo("session_id", sessionId)
            .whereGreaterThan("updated", Timestamp(Date(since)))
            .orderBy("updated", Query.Direction.ASCENDING)
        return query.queryToObservable().toObservable().map { snapshot ->
            snapshot.documents.forEach { document ->
                val data = document.data
                if (data != null) {
                    data["id"] = document.id
                    val status = GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), CaseStatusModel::class.java)
                    AlgorithmCaseStatusInfo.toSyncResult(status)
                }
            }
        }
    }
}
