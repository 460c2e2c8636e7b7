/*
 * Sets a case's progress through CaseStatusTask and emits a SetCaseProficiency event with the same
 * value.
 */
package app.algorithm.sync

import app.api.IdentityMapper
import app.event.SetCaseProficiency
import app.flow.documentRef
import app.flow.updateDocumentData
import com.milerix.app.box.AlgorithmCaseStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import io.reactivex.Observable

class UpdateCaseProgressTask(
    caseId: String,
    private val progress: Int,
) : CaseStatusTask(caseId) {
    override fun itemsOf(data: Unit): List<Any> =
        listOf(SetCaseProficiency(caseId, progress))

    override fun applyToStatus(status: AlgorithmCaseStatus) {
        status.progress = progress
    }

    /**
     * Used for rows the server already has: it patches only progress and a server-side updated
     * timestamp in the user's case_status document. With no signed-in user it completes empty.
     */
    override fun createCaseOperation(): Observable<Unit> {
        val userId = FirebaseAuth.getInstance().uid
        if (userId?.isNotEmpty() != true) return Observable.empty()
        return documentRef("user_data").document(userId).collection("case_status")
            .document(caseId).updateDocumentData(
                mutableMapOf(
                    "progress" to progress,
                    "updated" to FieldValue.serverTimestamp()
                )
            ).map(IdentityMapper) as Observable<Unit>
    }
}
