/*
 * Resolves a user id to that user's case_status document named by documentId, under
 * documentRef("user_data").
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class CaseStatusDocumentRef(
	val documentId: String,
) : (String) -> DocumentReference {
	override fun invoke(uid: String): DocumentReference = documentRef("user_data")
		.document(uid)
		.collection("case_status")
		.document(documentId)
}
