package app.api

import app.billing.state.AppException
import io.reactivex.Observable
import io.reactivex.functions.Function

object ErrorMapper : Function<Throwable, Observable<*>> {
  override fun apply(it: Throwable): Observable<*> {
        // AppException is rethrown as is; any other error is emitted as a NetworkException value.
        return when (it) {
            is AppException -> Observable.error(it)
            else -> Observable.just(AppException.NetworkException)
        }
    }
}
