/*
 * Maps a purchase response to an Observable, via justObservable, of true when its value is 1, 2 or
 * 3, and of false for every other value.
 */
package app.api

import app.flow.justObservable
import app.following.model.PurchaseResponseModel
import io.reactivex.Observable
import io.reactivex.functions.Function

object ActiveStatusChecker : Function<PurchaseResponseModel, Observable<Boolean>> {
  override fun apply(t: PurchaseResponseModel): Observable<Boolean> {
        return when (t.value) {
            1, 2, 3 -> true.justObservable()
            else -> false.justObservable()
        }
    }
}
