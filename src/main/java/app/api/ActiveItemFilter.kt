/*
 * Returns a list from CommonHelpers.newCheckedListFrom with every image model that has a URL added
 * to it, in input order, as an RxJava mapping function.
 */
package app.api

import app.model2.ImageModel
import app.util.helpers.CommonHelpers

object ActiveItemFilter : io.reactivex.functions.Function<Any, Any> {
	override fun apply(it: Any): Any {
		@Suppress("UNCHECKED_CAST")
		it as List<ImageModel>
		val list = CommonHelpers.newCheckedListFrom(it, "it")
		it.forEach { model ->
			if (model.hasUrl()) list.add(model)
		}
		return list
	}
}
