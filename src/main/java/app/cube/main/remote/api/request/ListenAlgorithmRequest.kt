package app.cube.main.remote.api.request

import app.algorithm.dao.AlgorithmDataDao
import app.api.GsonHolder
import app.flow.documentRef
import app.flow.queryToObservable
import app.puzzle.model.AlgorithmModel
import app.request.CacheBackedRequest
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import io.reactivex.Observable
import java.util.Date

/**
 * Listens to the signed-in user's algorithms of one session that changed after the newest local
 * one, and writes each change to the local store. Emits once per remote snapshot and never
 * completes on its own; with no signed-in user it completes at once.
 */
class ListenAlgorithmRequest(private val sessionId: String) : CacheBackedRequest<Unit>() {

    override fun action(): Observable<Unit> {
        val uid = FirebaseAuth.getInstance().uid
        if (uid.isNullOrEmpty()) {
            return Observable.empty()
        }
        val since = AlgorithmDataDao.lastSyncedTimeBySession(sessionId)
        val query = documentRef("algorithms")
            .whereEqualTo("user_id", uid)
            .whereEqualTo("session_id", sessionId)
            .whereGreaterThan("updated", Timestamp(Date(since)))
            .orderBy("updated", Query.Direction.ASCENDING)
        return query.queryToObservable().toObservable().map { snapshot ->
            snapshot.documents.forEach { document ->
                val data = document.data
                if (data != null) {
                    data["id"] = document.id
                    val algorithm = GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), AlgorithmModel::class.java)
                    AlgorithmDataDao.toSyncResult(algorithm)
                }
            }
        }
    }
}
