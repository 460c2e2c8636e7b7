/*
 * Builds the reference to session sessionId inside the given user's sessions subcollection in
 * user_data.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class UserSessionDocLookup(private val sessionId: String) : (String) -> DocumentReference {
    override fun invoke(userId: String): DocumentReference {
        return documentRef("user_data").document(userId).collection("sessions").document(sessionId)
    }
}
