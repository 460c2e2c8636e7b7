/*
 * Ends the Rx stream with the failed task's exception, after printing its stack trace.
 */
package app.api

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.ObservableEmitter

class FailureListener<T>(private val emitter: ObservableEmitter<T>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
        emitter.onError(exception)
    }
}
