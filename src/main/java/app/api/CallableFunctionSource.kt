/*
 * Wraps a call to a named Firebase callable function as an RxJava source. On subscribe, it sends
 * the request's function name and arguments. One listener turns a successful result into a single
 * emitted item, and the other forwards a failure as an error. Each subscription starts a new call.
 */
package app.api

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableOptions
import com.google.firebase.functions.HttpsCallableResult
import app.following.model.PurchaseResponseModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CallableFunctionSource<T : Any>(
    private val request: ApiRequest
) : ObservableOnSubscribe<T> {
    /**
     * Both listeners share this emitter. The Tasks API reports either success or failure, so one
     * of them ends the stream.
     */
    override fun subscribe(emitter: ObservableEmitter<T>) {
        FirebaseFunctions.getInstance().run functions@{
            request.run {
                // Arguments with null values are left out of the call
                this@functions
                    .getHttpsCallable(function, HttpsCallableOptions())
                    .call(
                            arguments?.filterValues {
                                it != null
                            }
                    )
                    .addOnSuccessListener(
                        CallableSuccessListener(emitter)
                    )
                    .addOnFailureListener(
                        CallableFailureListener(emitter)
                    )
            }
        }
    }

    class CallableSuccessListener<T : Any>(private val emitter: ObservableEmitter<T>) :
        OnSuccessListener<HttpsCallableResult> {
        override fun onSuccess(httpsCallableResult: HttpsCallableResult) {
            emitter.onNext(
                GsonProvider.gson.run {
                    // The function must return a map. Gson turns it into a JSON tree and reads
                    // that tree as PurchaseResponseModel. The result is then cast to T without a
                    // check.
                    @Suppress("UNCHECKED_CAST")
                    fromJson(
                        toJsonTree(httpsCallableResult.data as Map<String, Any>),
                        PurchaseResponseModel::class.java
                    ) as T
                }
            )
            // Subscribers get one item followed by completion.
            emitter.onComplete()
        }
    }

    class CallableFailureListener<T>(private val emitter: ObservableEmitter<T>) :
        OnFailureListener {
        /**
         * No item is emitted on failure. The stack trace is printed, then the exception ends the
         * stream.
         */
        override fun onFailure(e: Exception) {
            e.printStackTrace()
            emitter.onError(
                e
            )
        }
    }
}
