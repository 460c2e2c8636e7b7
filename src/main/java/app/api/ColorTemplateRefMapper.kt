/*
 * Function object that resolves to the color_template document named by documentId, whatever
 * string it is passed.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class ColorTemplateRefMapper(
	val documentId: String,
	index: Int,
	label: String,
	tag: String,
) : (String) -> DocumentReference {
	override fun invoke(data: String): DocumentReference = documentRef("color_template")
		.document(documentId)
}
