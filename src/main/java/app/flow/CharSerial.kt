package app.flow

import io.reactivex.Observable

/**
 * Ends the stream quietly on error, shown as a toast when showErrors is set (as catchErrorWithRetry).
 */
fun <T> Observable<T>.charSerial(showErrors: Boolean): Observable<T> = catchErrorWithRetry(showErrors)
