/*
 * Checks a purchase flag. False throws a repeat-purchase error, which flatMap delivers as onError.
 * True passes straight through when the session is already paid; otherwise the user profile is
 * fetched and PremiumStatusMapper decides the result.
 */
package app.account

import app.flow.just
import app.migration.SessionManager
import io.reactivex.Observable
import io.reactivex.functions.Function

object PurchaseResultMapper : Function<Boolean, Observable<Boolean>> {
    override fun apply(t: Boolean): Observable<Boolean> = if (!t) Throwable("Repeat purchase")
    .run { throw this } else {
        if (SessionManager.instance.isPaid) {
            t.just()
        } else {
                UserProfile(
                    SessionManager.instance.userId!!, true).execute()
                    .flatMap(PremiumStatusMapper(t))
             }
    }
}
