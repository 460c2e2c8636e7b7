/*
 * Maps a user id to that user's solves collection under user_data.
 */
package app.api

import app.flow.ref
import com.google.firebase.firestore.CollectionReference

object UserSolvesRef : Function1<String, CollectionReference> {
    override fun invoke(userId: String): CollectionReference {
        return "user_data".ref.document(userId).collection("solves")
    }
}
