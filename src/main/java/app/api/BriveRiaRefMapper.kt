/*
 * Builds the Firestore document reference user_data/{tagId}/tags/{solveId}, with the solve id
 * fixed at construction and the tag id given on each call.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class BriveRiaRefMapper constructor(private val solveId: String) : (String) -> DocumentReference {

    override fun invoke(tagId: String): DocumentReference {
        return documentRef("user_data")
            .document(tagId)
            .collection("tags")
            .document(solveId)
    }
}
