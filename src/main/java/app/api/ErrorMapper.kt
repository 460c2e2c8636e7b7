package app.api

import app.billing.state.AppException
import io.reactivex.Observable
import io.reactivex.functions.Function

object ErrorMapper : Function<Throwable, Observable<Nothing>> {
  override fun apply(it: Throwable): Observable<Nothing> {
        // AppException is rethrown as is; any other error (a timeout, say) becomes NetworkException.
        return when (it) {
            is AppException -> Observable.error(it)
            else -> Observable.error(AppException.NetworkException)
        }
    }
}
