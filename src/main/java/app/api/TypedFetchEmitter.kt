/*
 * Calls a Firebase callable function on subscription, emits one decoded result and then completes;
 * failures are printed and sent as errors. Whatever T is, the success path decodes into
 * CommentResultModel.
 */
package app.api

import app.model.topic.CommentResultModel
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableOptions
import com.google.firebase.functions.HttpsCallableResult

class TypedFetchEmitter<T : Any>(val request: ApiRequest) : io.reactivex.ObservableOnSubscribe<T> {
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {

        val instance = FirebaseFunctions.getInstance()
        val functionName = request.function
        val options = HttpsCallableOptions()

        // null values are not sent to the callable function
        val dataMap = request.arguments?.filterValues { it != null }
        // Null argument values are filtered out as in MapFetchEmitter, and a null argument map is
        // passed to call as null data.
        instance.getHttpsCallable(functionName, options)
            .call(dataMap)
            .addOnSuccessListener(TypedSuccessListener(emitter))
            .addOnFailureListener(TypedFailureListener(emitter))
    }

    class TypedSuccessListener<T : Any>(private val emitter: io.reactivex.ObservableEmitter<T>) :
        com.google.android.gms.tasks.OnSuccessListener<Any> {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(o: Any) {
            val map = (o as HttpsCallableResult).data as Map<String, Any>
            // The result map becomes a Gson tree and is read back as CommentResultModel, so its
            // keys must match that model's fields.
            val bytes = GsonHolder.gson.toJsonTree(map)
            val typed = GsonHolder.gson.fromJson(bytes, CommentResultModel::class.java)

            emitter.onNext(typed as T)
            emitter.onComplete()
        }
    }

    /**
     * This listener accepts an emitter of any type, because it only forwards the exception.
     */
    class TypedFailureListener(private val emitter: io.reactivex.ObservableEmitter<*>) :
        com.google.android.gms.tasks.OnFailureListener {
        override fun onFailure(e: Exception) {
            e.printStackTrace()
            emitter.onError(e)
        }
    }
}
