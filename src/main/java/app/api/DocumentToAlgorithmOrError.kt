/*
 * Turns one Firestore document into an observable for AlgorithmModel through
 * CommonHelpers.decodeValue, or into the error ApiThrowable.NotFound.
 */
package app.api

import app.api.error.ApiThrowable
import app.puzzle.model.AlgorithmModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

/** Get an algorithm from a document, or a not-found error */
object DocumentToAlgorithmOrError : Function<DocumentSnapshot, Observable<*>> {
    override fun apply(it: DocumentSnapshot): Observable<*> {
        val data = it.data
        // The data map must be non-null and exists() must be true. If either check fails, the
        // stream errors with NotFound instead of completing empty.
        return if (data != null && it.exists()) {
            app.util.helpers.CommonHelpers.decodeValue(app.util.helpers.CommonHelpers.putAndConvert(it, data, "id", data), AlgorithmModel::class.java)
        } else {
            Observable.error<Any>(ApiThrowable.NotFound)
        }
    }
}
