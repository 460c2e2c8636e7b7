/*
 * Adapts a Play services Task that yields bytes into an Observable. Subscribing attaches listeners
 * that either emit the bytes and then complete, or emit an error.
 */
package app.api

import app.billing.state.AppException
import app.flow.isNotFound
import app.flow.toApiError
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class TaskByteSource<T>(val task: Task<ByteArray>) : ObservableOnSubscribe<ByteArray> {
    override fun subscribe(emitter: ObservableEmitter<ByteArray>) {
        // Listeners are added on each subscribe, and a task that has already finished calls them
        // right away.
        task.addOnSuccessListener(TaskSuccessListener(emitter))
        task.addOnFailureListener(TaskFailureListener(emitter))
    }

    class TaskFailureListener(private val emitter: ObservableEmitter<ByteArray>) : OnFailureListener {
        override fun onFailure(e: Exception) {
            val apiError = e.toApiError()

            // After disposal the error is dropped, because calling onError at that point would
            // reach RxJava's global error handler.
            if (!emitter.isDisposed) {
                // Only a not-found error passes through as is, and any other failure becomes
                // NetworkException.
                if (apiError.isNotFound())
                    emitter.onError(apiError)
                else
                    emitter.onError(AppException.NetworkException)
            }
        }
    }

    class TaskSuccessListener(private val emitter: ObservableEmitter<ByteArray>) : OnSuccessListener<ByteArray> {
        override fun onSuccess(r: ByteArray) {
            emitter.onNext(r)
            emitter.onComplete()
        }
    }
}
