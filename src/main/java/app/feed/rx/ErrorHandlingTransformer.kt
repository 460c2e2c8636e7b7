/*
 * Reports errors, then swallows them. The callback runs, the trace prints and an optional toast
 * posts. The stream then completes empty, so downstream never sees onError.
 */
package app.feed.rx

import android.os.Handler
import app.flow.postEvent
import app.storage.FailedToast
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer

class ErrorHandlingTransformer<T>(
    private val errorCallback: ((Throwable) -> Unit)?,
    val showErrors: Boolean,
    private val toastDelay: Int
) : ObservableTransformer<T, T> {
    override fun apply(it: Observable<T>): ObservableSource<T> =
        it.doOnError(
            Consumer { error ->
                errorCallback?.invoke(error)
                error.printStackTrace()
                var throwable = error
                if (error is CompositeException) {
                    // For a CompositeException, the toast uses the first inner exception.
                    throwable = error.exceptions.first()
                }
                if (showErrors) {
                    // A positive toastDelay defers the toast via Handler, e.g. 500 gives half a
                    // second; a null message shows empty.
                    if (toastDelay > 0) {
                        Handler().postDelayed({
                            postEvent(FailedToast(throwable.message ?: ""))
                        }, toastDelay.toLong())
                    } else postEvent(FailedToast(throwable.message ?: ""))
                }
            }
        )
            .doOnError(ErrorIgnorer)
            .onErrorResumeNext(Observable.empty())

    object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(e: Throwable) = Unit
    }
}
