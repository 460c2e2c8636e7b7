/*
 * Turns one Firestore document into an RxJava Observable of SimpleUserModel for a flatMap step,
 * decoding it through CommonHelpers.
 */
package app.api

import app.billing.state.AppException
import app.following.model.SimpleUserModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot

object DocumentToAlgorithmMapper : io.reactivex.functions.Function<DocumentSnapshot, io.reactivex.Observable<SimpleUserModel>> {
    override fun apply(snapshot: DocumentSnapshot): io.reactivex.Observable<SimpleUserModel> {
        val map = snapshot.data
        // A missing document or null data gives AppException.NotFoundException; otherwise
        // convertToObservable decodes the converted JSON.
        return if (map != null && snapshot.exists()) {
            // Unlike the change mappers, this uses putAndConvert and lets convertToObservable
            // build the stream, instead of decoding with Gson here.
            CommonHelpers.convertToObservable(
                CommonHelpers.putAndConvert(snapshot, map, "id", map),
                SimpleUserModel::class.java
            )
        } else {
            io.reactivex.Observable.error(AppException.NotFoundException)
        }
    }
}
