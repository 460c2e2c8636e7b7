/*
 * Forwards a failed cloud call to the Rx stream as an error after printing its stack trace.
 */
package app.competition.items

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.ObservableEmitter

internal class UploadFailureListener(private val emitter: ObservableEmitter<Unit>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        it.printStackTrace()
        emitter.onError(it)
    }
}
