/*
 * Maps a user id to one document in that user's tags subcollection under user_data, named by the
 * id given at construction.
 */
package app.api

import app.flow.ref
import com.google.firebase.firestore.DocumentReference

class BriveRiaRefFunction(
        private val id: String
) : Function1<String, DocumentReference> {

    override fun invoke(userId: String): DocumentReference {
        return "user_data".ref.document(userId)
                .collection("tags").document(id)
    }
}
