/*
 * Runs a Firebase callable function when an Observable built from this emitter is subscribed. The
 * request's function name and its non-null arguments are sent. On success the result's data map is
 * emitted once and the stream completes; on failure the error is printed and passed on.
 */
package app.api

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableOptions
import com.google.firebase.functions.HttpsCallableResult

class MapFetchEmitter<T>(val request: ApiRequest) : io.reactivex.ObservableOnSubscribe<Map<String, Any>> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Map<String, Any>>) {

        val instance = FirebaseFunctions.getInstance()
        val functionName = request.function
        val options = HttpsCallableOptions()

        // null values are not sent to the callable function
        val dataMap = request.arguments?.filterValues { it != null }
        // Each subscription makes a new call, and results arrive through the task listeners rather
        // than synchronously inside subscribe.
        instance.getHttpsCallable(functionName, options)
            .call(dataMap)
            .addOnSuccessListener(SuccessListener<Any>(emitter))
            .addOnFailureListener(FailureListener(emitter))
    }

    class SuccessListener<TResult>(private val emitter: io.reactivex.ObservableEmitter<Map<String, Any>>) :
        com.google.android.gms.tasks.OnSuccessListener<Any> {
        override fun onSuccess(o: Any) {
            // The result data must be a map; a null or non-map result makes this cast throw.
            @Suppress("UNCHECKED_CAST") val map = (o as HttpsCallableResult).data as Map<String, Any>
            emitter.onNext(map)
            emitter.onComplete()
        }
    }

    class FailureListener(private val emitter: io.reactivex.ObservableEmitter<Map<String, Any>>) :
        com.google.android.gms.tasks.OnFailureListener {
        override fun onFailure(e: Exception) {
            e.printStackTrace()
            emitter.onError(e)
        }
    }
}
