/*
 * Joins a room by id and password through a Firebase callable function and emits the room it
 * returns. The Observable from action() starts the call only when subscribed, and every
 * subscription makes a new call. On success the result is converted to RoomModel, then the stream
 * completes. On failure the exception is printed and passed to the subscriber.
 */
package app.rooms

import app.api.ApiRequest
import app.api.GsonHolder
import app.api.JoinRoomRequest
import app.model.room.RoomModel
import app.request.CacheBackedRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SignIn(val id: String, val password: String) : CacheBackedRequest<RoomModel>() {
    override fun action(): Observable<RoomModel> = Observable.create(SignInEmitter(JoinRoomRequest(id, password)))

    override val isFresh = true

    override fun getState() = 2

    /**
     * Keeps the join request. Each subscription gets its own emitter, which is passed to fresh
     * listeners.
     */
    class SignInEmitter(private val request : ApiRequest) : ObservableOnSubscribe<RoomModel> {

        override fun subscribe(emitter: ObservableEmitter<RoomModel>) {
            FirebaseFunctions
                .getInstance()
                .getHttpsCallable(
                    request.function
                )
                .call(
                    // Drop arguments whose values are null
                    request.arguments?.filterValues { it != null }
                )
                .addOnSuccessListener(
                    SignInSuccessListener(emitter)
                )
                .addOnFailureListener(
                    SignInFailureListener(emitter)
                )
        }

        class SignInSuccessListener(private val emitter: ObservableEmitter<RoomModel>) : OnSuccessListener<HttpsCallableResult> {
            override fun onSuccess(t : HttpsCallableResult) {
                // The result data is cast to a map, then written to JSON and read back with Gson
                // to build RoomModel from its untyped values.
                emitter.onNext(
                    GsonHolder.gson.fromJson(
                        GsonHolder.gson.toJson(t.data as Map<String, Any>),
                        RoomModel::class.java
                    )
                )
                // Completing after the one onNext gives subscribers a single room per call.
                emitter.onComplete()
            }
        }

        /**
         * Forwards the failure as onError, which ends the stream without a room.
         */
        class SignInFailureListener(private val emitter: ObservableEmitter<RoomModel>): OnFailureListener {
            override fun onFailure(it: Exception) {
                it.printStackTrace()
                emitter.onError(it)
            }
        }
    }
}
