/*
 * Gives the same mapping as ActiveStatusChecker: a value of 1, 2 or 3 becomes an Observable of
 * true, and any other value an Observable of false.
 */
package app.api

import app.flow.justObservable
import app.following.model.PurchaseResponseModel
import io.reactivex.Observable
import io.reactivex.functions.Function

object ActiveStatusMapper : Function<PurchaseResponseModel, Observable<Boolean>> {
  override fun apply(t: PurchaseResponseModel): Observable<Boolean> {
        val value = t.value
        return when (value) {
            1, 2, 3 -> true.justObservable()
            else -> false.justObservable()
        }
    }
}
