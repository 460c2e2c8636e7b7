package app.api

import app.flow.documentRef
import d.i.d.t.g

class CaseStatusDocumentRef(
	val documentId: String,
) : (String) -> g {
	/**
	 * Document id is fixed at construction; the user id varies per call.
	 */
	override fun invoke(uid: String): g = documentRef("user_data")
		.n(uid)
		.b("case_status")
		.n(documentId)
}
