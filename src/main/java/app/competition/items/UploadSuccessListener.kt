/*
 * Handles a successful cloud call by round-tripping the reply map through the shared Gson into a
 * Unit value. It emits that value once and then completes the stream.
 */
package app.competition.items

import app.api.GsonHolder
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.ObservableEmitter

internal class UploadSuccessListener(private val emitter: ObservableEmitter<Unit>) : OnSuccessListener<HttpsCallableResult> {
    override fun onSuccess(result: HttpsCallableResult) {
        val parsed = result.data as Map<String, Any>
        val json = GsonHolder.gson.toJson(parsed)
        emitter.onNext(GsonHolder.gson.fromJson(json, Unit::class.java))
        emitter.onComplete()
    }
}
