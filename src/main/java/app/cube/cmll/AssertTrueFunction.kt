/*
 * Lets a loaded flag gate an Observable chain: false throws AppException.NetworkException, which
 * RxJava's flatMap turns into an error, and true returns wrapCheckedH's result.
 */
package app.cube.cmll

import app.billing.state.AppException
import app.util.helpers.CommonHelpers
import io.reactivex.Observable
import io.reactivex.functions.Function

object AssertTrueFunction : Function<Boolean, Observable<Unit>> {
    override fun apply(allLoaded: Boolean): Observable<Unit> {
        if (!allLoaded) throw AppException.NetworkException
        return CommonHelpers.wrapCheckedH(Unit, "Observable.just(this)")
    }
}
