/*
 * Given a user id, points at the sessions document named id under that user's user_data document.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class UserSessionDocFunction(private val id: String) : (String) -> DocumentReference {
    override fun invoke(userId: String): DocumentReference {
        return documentRef("user_data").document(userId).collection("sessions").document(id)
    }
}
