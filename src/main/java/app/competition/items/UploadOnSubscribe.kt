/*
 * Starts the callable cloud function named by the request on each subscription and bridges its
 * asynchronous task to the Rx emitter. The success listener emits a value and completes the
 * stream, and the failure listener signals the error.
 */
package app.competition.items

import app.api.ApiRequest
import com.google.firebase.functions.FirebaseFunctions
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UploadOnSubscribe(private val request: ApiRequest) : ObservableOnSubscribe<Unit> {

    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        FirebaseFunctions.getInstance()
            .getHttpsCallable(request.name)
            // Null values are dropped before the call
            .call(request.data?.filterValues { it != null })
            .addOnSuccessListener(UploadSuccessListener(emitter))
            .addOnFailureListener(UploadFailureListener(emitter))
    }
}
