/*
 * Maps a profile document snapshot to an Observable of ProfileModel, converted by CommonHelpers
 * from the document data with the key "id".
 */
package app.api

import app.billing.state.AppException
import app.following.model.ProfileModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot

object ReviewDocumentMapper : io.reactivex.functions.Function<DocumentSnapshot, io.reactivex.Observable<ProfileModel>> {
	override fun apply(document: DocumentSnapshot): io.reactivex.Observable<ProfileModel> {
		// Kept when the document is missing or has no data, so subscribers then get
		// AppException.NotFoundException.
		var observable: io.reactivex.Observable<ProfileModel> = io.reactivex.Observable.error<ProfileModel>(AppException.NotFoundException)

		val map = document.data
		if (map != null && document.exists()) {
			val id = CommonHelpers.putAndConvertDocument(document, map, "id", map)
			observable = CommonHelpers.convertToObservable(id, ProfileModel::class.java)
		}

		return observable
	}
}
