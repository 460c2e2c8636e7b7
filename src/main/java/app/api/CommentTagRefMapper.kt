/*
 * Maps a user id to the document documentId in that user's "tags" collection, reached through
 * documentRef("user_data").
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class CommentTagRefMapper(private val documentId: String) :
    (String) -> DocumentReference {
    override fun invoke(userId: String) =
        documentRef("user_data").document(userId).collection("tags")
            .document(documentId)
}
