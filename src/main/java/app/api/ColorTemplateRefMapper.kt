package app.api

import app.flow.documentRef
import d.i.d.t.g

class ColorTemplateRefMapper(
	val documentId: String,
	index: Int,
	label: String,
	tag: String,
) : (String) -> g {
	/**
	 * Returns the same reference for any input string, keyed by documentId.
	 */
	override fun invoke(data: String): g = documentRef("color_template")
		.n(documentId)
}
