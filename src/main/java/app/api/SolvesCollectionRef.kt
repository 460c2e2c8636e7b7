/*
 * Resolves the solves subcollection under a user's document in user_data, given the user id.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.CollectionReference

object SolvesCollectionRef : (String) -> CollectionReference {
    override fun invoke(userId: String): CollectionReference {
        val userDoc = documentRef("user_data").document(userId)
        return userDoc.collection("solves")
    }
}
