/*
 * Turns a coin purchase result into a stream: value 0 passes it through, 1 fails as a repeat
 * purchase, and any other value fails as a failed purchase.
 */
package app.account

import app.flow.just
import io.reactivex.Observable
import io.reactivex.functions.Function

object PurchaseCoinResultMapper : Function<PurchaseCoinResult, Observable<PurchaseCoinResult>> {
     override fun apply(value: PurchaseCoinResult): Observable<PurchaseCoinResult> = when(value.value) {
         0 -> value.just()
         1 -> Observable.error(Throwable("Repeat purchase"))
         else -> Observable.error(Throwable("Purchase failed"))
     }
 }
