package lib.product.app.rx

import app.flow.catchErrorWithRetry
import io.reactivex.Observable

/**
 * Ends the stream quietly on error, with the error shown as a toast.
 */
fun <T> Observable<T>.handleErrors(): Observable<T> = catchErrorWithRetry()
