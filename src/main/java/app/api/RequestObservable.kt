/*
 * Runs an ApiRequest as a Firebase callable function when an Rx observer subscribes. The request's
 * function name selects the callable and its arguments become the payload. The outcome of the task
 * is passed to SuccessListener or FailureListener, which emit the value or the error. Each
 * subscription makes a new network call.
 */
package app.api

import com.google.firebase.functions.FirebaseFunctions
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RequestObservable<T : Any>(
        private val request: ApiRequest
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Null-valued arguments are left out of the call.
        FirebaseFunctions.getInstance()
                .getHttpsCallable(request.function)
                .call(request.arguments?.filterValues { it != null })
                .addOnSuccessListener(
                        SuccessListener(emitter)
                ).addOnFailureListener(
                        FailureListener(emitter)
                )
    }
}
