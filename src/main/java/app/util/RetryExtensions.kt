package app.util

import app.billing.state.AppException
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Resubscribes after a network error, up to three times, waiting 1, 2 and then 4 seconds; any other
 * error, and the fourth network error, passes on.
 */
fun <T> Observable<T>.retryWithBackOffDelay(): Observable<T> = retryOnNetworkError { attempt -> 1000L shl attempt }

/**
 * Resubscribes after a network error, up to three times, each time after delayMs.
 */
fun <T> Observable<T>.retryWithDelay(delayMs: Long): Observable<T> = retryOnNetworkError { delayMs }

private fun <T> Observable<T>.retryOnNetworkError(delayOf: (Int) -> Long): Observable<T> =
    retryWhen { errors ->
        errors.zipWith(Observable.range(0, 4), { error: Throwable, attempt: Int -> error to attempt })
            .flatMap { (error, attempt) ->
                if (error == AppException.NetworkException && attempt < 3) {
                    Observable.timer(delayOf(attempt), TimeUnit.MILLISECONDS)
                } else {
                    Observable.error<Long>(error)
                }
            }
    }
