/*
 * Maps a user id to the session document with the constructor's id, inside that user's sessions
 * subcollection under user_data.
 */
package app.api

import app.flow.ref
import com.google.firebase.firestore.DocumentReference

class SessionRefFunction(private val id: String) : Function1<String, DocumentReference> {

    override fun invoke(userId: String): DocumentReference {
        return "user_data".ref.document(userId).collection("sessions").document(id)
    }
}
