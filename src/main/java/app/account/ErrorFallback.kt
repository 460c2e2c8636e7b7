package app.account

import app.flow.isNotFound
import app.flow.justObservable
import app.flow.toApiError
import app.migration.SessionManager
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Used with onErrorResumeNext. A not-found error becomes 1; any other error signs out and is
 * rethrown as an API error.
 */
object ErrorFallback: Function<Throwable, Observable<Int>> {
    override fun apply(throwable: Throwable): Observable<Int> {
        if (throwable.isNotFound()) {
            // a missing user document is not treated as an error
            return 1.justObservable()
        } else {
            //sign out with the error
            SessionManager.signOut()
            // signOut has already run by the time this error reaches subscribers.
            return Observable.error(throwable.toApiError())
        }
    }
}
