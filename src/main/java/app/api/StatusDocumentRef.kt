/*
 * Maps a status id to its document reference under documentRef("statuses").
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

object StatusDocumentRef : (String) -> DocumentReference {
    override fun invoke(statusId: String) = documentRef("statuses").document(statusId)
}
