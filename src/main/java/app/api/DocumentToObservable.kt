/*
 * Maps a user document snapshot to an Observable of SimpleUserModel, converted by CommonHelpers
 * from the document data with the key "id".
 */
package app.api

import app.billing.state.AppException
import app.following.model.SimpleUserModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot

object DocumentToObservable : io.reactivex.functions.Function<DocumentSnapshot, io.reactivex.Observable<SimpleUserModel>> {
	override fun apply(
		document: DocumentSnapshot
	): io.reactivex.Observable<SimpleUserModel> {
		// Kept when the document is missing or has no data, so subscribers then get
		// AppException.NotFoundException.
		var observable: io.reactivex.Observable<SimpleUserModel> = io.reactivex.Observable.error<SimpleUserModel>(AppException.NotFoundException)

		val map = document.data
		if (map != null && document.exists()) {
			val id = CommonHelpers.putAndConvertDocument(document, map, "id", map)
			observable = CommonHelpers.convertToObservable(id, SimpleUserModel::class.java)
		}

		return observable
	}
}
