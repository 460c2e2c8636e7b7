/*
 * Completes the Rx stream from a successful callable result. The result data is cast to a
 * string-keyed map, serialized to JSON, parsed as PurchaseResponseModel, emitted once, and the
 * stream is then completed. Whatever T the caller chooses, the emitted object is a
 * PurchaseResponseModel, and non-map data throws at the cast.
 */
package app.api

import app.following.model.PurchaseResponseModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.ObservableEmitter

class SuccessListener<T : Any>(private val emitter: ObservableEmitter<T>) : OnSuccessListener<HttpsCallableResult> {

    override fun onSuccess(result: HttpsCallableResult) {
        val data = GsonHolder.gson.fromJson(
                GsonHolder.gson.toJson(result.data as Map<String, Any>),
                PurchaseResponseModel::class.java
        ) as T
        emitter.onNext(data)
        emitter.onComplete()
    }
}
