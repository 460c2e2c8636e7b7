package app.api

import app.billing.state.AppException
import app.following.model.ProfileModel
import app.util.helpers.CommonHelpers
import d.i.d.t.h

object ReviewDocumentMapper : io.reactivex.functions.Function<h, Any> {
	override fun apply(document: h): Any {
		// Emits a not-found error unless the document has data and passes the check.
		var observable: io.reactivex.Observable<*> = io.reactivex.Observable.error<Any>(AppException.NotFoundException)

		val map = document.b()
		if (map != null && document.a()) {
			val id = CommonHelpers.putAndConvertDocument(document, map, "id", map)
			observable = CommonHelpers.convertToObservable(id, ProfileModel::class.java)
		}

		return observable
	}
}
