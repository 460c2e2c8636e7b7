package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class SessionRefFunction(private val id: String) : Function1<String, DocumentReference> {

    override fun invoke(userId: String): DocumentReference {
        return documentRef("user_data").document(userId).collection("sessions").document(id)
    }
}
