/*
 * Emits the premium flag given at construction when the user is VIP, and false for any other user.
 */
package app.account

import app.flow.just
import app.following.model.SimpleUserModel
import io.reactivex.Observable
import io.reactivex.functions.Function

class PremiumStatusMapper(val premium: Boolean) : Function<SimpleUserModel, Observable<Boolean>> {
    override fun apply(user: SimpleUserModel): Observable<Boolean> {
        return if (user.isVip()) premium.just() else false.just()
    }
}
