/*
 * Pushes one algorithm case status to the server. It first sets status to 0 and saves the row
 * locally, then builds a CaseStatusModel and writes it to user_data/{userId}/case_status/{sid}.
 * The stored millisecond creation time is sent as a Firestore Timestamp under "created". The
 * emitted SyncDataModel(case = 1) does not wait for the write to finish.
 */
package app.solve.sync

import com.milerix.app.box.AlgorithmCaseStatus
import com.google.firebase.Timestamp
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.flow.AppConfig
import app.flow.documentRef
import app.flow.reflectFields
import app.puzzle.model.CaseStatusModel
import java.util.Date

class CaseStatusSaver(private val box: Box<AlgorithmCaseStatus>) : Function<AlgorithmCaseStatus, Observable<SyncDataModel>> {
    override fun apply(caseStatus: AlgorithmCaseStatus): Observable<SyncDataModel> {
        caseStatus.status = 0
        // The local save happens before the service lookup below, so the status is already 0 even
        // if that lookup throws.
        box.put(caseStatus)

        val caseStatusId = caseStatus.sid; val sessionId = caseStatus.sessionId; val setId = caseStatus.setId; val case = caseStatus.selected
        val progress = caseStatus.progress; val remark = caseStatus.remark; val favorite = caseStatus.favorite; val created = caseStatus.created
        val data = CaseStatusModel(caseStatusId, case, favorite, setId, sessionId, progress, remark)
        val date = Timestamp(Date(created))
        val map = reflectFields(data, "created" to date)
        // Throws NullPointerException when no service is configured.
        val service = AppConfig.service!!
        val userId = service.id
        documentRef("user_data")
                .document(userId)
                .collection("case_status")
                .document(caseStatusId)
                .set(map)
        // The result of set is neither awaited nor observed, so a failed remote write still yields
        // this success model.
        return Observable.just(SyncDataModel(case = 1))
    }
}
