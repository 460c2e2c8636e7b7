/*
 * Calls the Firebase callable function named by the request and exposes its reply as an RxJava
 * source of one JoinCompetition. On success the listener converts the returned data into that
 * model and completes. On failure the listener prints the stack trace and forwards the error.
 */
package app.api

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import app.competition.model.JoinCompetition
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FunctionCallSource constructor(val request: ApiRequest) : ObservableOnSubscribe<JoinCompetition> {

    override fun subscribe(emitter: ObservableEmitter<JoinCompetition>) {
        val service = FirebaseFunctions.getInstance()

        service.getHttpsCallable(request.function)
            .call(request.arguments?.filterValues { it != null })
            .addOnSuccessListener(FunctionSuccessListener(emitter))
            .addOnFailureListener(FunctionFailureListener(emitter))
    }

    private class FunctionSuccessListener(private val emitter: ObservableEmitter<JoinCompetition>) : OnSuccessListener<HttpsCallableResult> {

        override fun onSuccess(result: HttpsCallableResult?) {
            val response = result!!.data as Map<String, Any>
            // The reply map is serialized back to JSON and parsed again, so Gson maps its keys
            // onto JoinCompetition as GsonHolder's instance is configured.
            emitter.onNext(GsonHolder.gson.fromJson(GsonHolder.gson.toJson(response), JoinCompetition::class.java))
            emitter.onComplete()
        }
    }

    private class FunctionFailureListener(private val emitter: ObservableEmitter<JoinCompetition>) : OnFailureListener {

        override fun onFailure(error: Exception) {
            error.printStackTrace()
            emitter.onError(error)
        }
    }
}
