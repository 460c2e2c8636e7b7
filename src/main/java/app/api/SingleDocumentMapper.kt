/*
 * Maps a document snapshot to an Observable of UserLike, converted by CommonHelpers from the
 * document data with the key "id".
 */
package app.api

import app.billing.state.AppException
import app.remote.model.UserLike
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot

object SingleDocumentMapper : io.reactivex.functions.Function<DocumentSnapshot, io.reactivex.Observable<UserLike>> {
	override fun apply(
		document: DocumentSnapshot
	): io.reactivex.Observable<UserLike> {
		// Kept when the document is missing or has no data, so subscribers then get
		// AppException.NotFoundException.
		var observable: io.reactivex.Observable<UserLike> = io.reactivex.Observable.error<UserLike>(AppException.NotFoundException)

		val map = document.data
		if (map != null && document.exists()) {
			val id = CommonHelpers.putAndConvertDocument(document, map, "id", map)
			observable = CommonHelpers.convertToObservable(id, UserLike::class.java)
		}

		return observable
	}
}
