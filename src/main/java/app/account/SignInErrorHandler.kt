/*
 * Decides how a failed sign-in ends. A not-found error becomes a normal emission of 1 and the
 * session is kept, while any other error signs the session out and is rethrown as an API error.
 */
package app.account

import app.flow.isNotFound
import app.flow.justObservable
import app.flow.toApiError
import app.migration.SessionManager
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object SignInErrorHandler : Function<Throwable, Observable<Int>> {
    override fun apply(throwable: Throwable): Observable<Int> {
        return if (throwable.isNotFound()) {
            1.justObservable()
        } else {
            SessionManager.getInstance().signOut()
            Observable.error(throwable.toApiError())
        }
    }
}
