/*
 * Builds the reference user_data/{t}/case_status/{caseId}. For example, invoking with "u1" when
 * caseId is "c9" gives user_data/u1/case_status/c9.
 */
package app.api

import app.base.collectionRef
import com.google.firebase.firestore.DocumentReference

class UserStatusRef(
        private val caseId: String
) : (String) -> DocumentReference {
    override fun invoke(t: String): DocumentReference {
        return collectionRef("user_data").document(t).collection("case_status").document(caseId)
    }
}
