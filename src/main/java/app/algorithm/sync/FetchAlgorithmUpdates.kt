/*
 * Pulls algorithms of one session that changed on Firestore since the last local sync. action
 * builds the query from the stored sync time and maps snapshots with ReviewSnapshotMapper.
 * transformData passes each AlgorithmModel to AlgorithmDataDao.toSyncResult and returns null in
 * place of the model. Without a signed-in Firebase user the result is empty.
 */
package app.algorithm.sync

import app.algorithm.dao.AlgorithmDataDao
import app.api.ReviewSnapshotMapper
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.puzzle.model.AlgorithmModel
import app.request.BaseRequest
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import io.reactivex.Observable
import java.util.Date

class FetchAlgorithmUpdates(
    private val sessionId: String
) :
    BaseRequest<AlgorithmModel>() {

    override fun action(): Observable<DataList<AlgorithmModel>> {
        val lastSync = AlgorithmDataDao.lastSyncedTimeBySession(sessionId)
        val userId = FirebaseAuth.getInstance().currentUser?.uid
        return if (userId != null) {
            documentRef("algorithms").whereEqualTo("user_id", userId)
                .whereEqualTo("allow_delete", true)
                .whereEqualTo("session_id", sessionId)
                .whereEqualTo("deleted", false)
                .whereGreaterThan("updated", Timestamp(Date(lastSync)))
                .orderBy("updated", Query.Direction.ASCENDING).queryToObservable().toObservable()
                .map(ReviewSnapshotMapper)
        } else {
            Observable.empty()
        }
    }

    override fun transformData(data: Any?): Any? {
        AlgorithmDataDao.toSyncResult(data as AlgorithmModel)
        return null
    }

}
