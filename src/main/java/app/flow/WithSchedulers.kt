package app.flow

import io.reactivex.Observable

/**
 * Runs the observable on the I/O scheduler with results on the main thread, its errors handled
 * like catchErrorWithRetry(silent).
 */
fun <T> withSchedulers(observable: Observable<T>, silent: Boolean): Observable<T> {
    return observable.applyHttpSchedulers().catchErrorWithRetry(silent)
}
