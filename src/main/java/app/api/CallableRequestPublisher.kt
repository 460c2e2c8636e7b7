/*
 * Wraps a Firebase callable-function call, named and given arguments by an ApiRequest, as an
 * RxJava Observable source, so each subscription makes its own call.
 */
package app.api

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableOptions

class CallableRequestPublisher(
	val request: ApiRequest
) : io.reactivex.ObservableOnSubscribe<Any> {

	override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
		val functions = FirebaseFunctions.getInstance()
		// Runs the callable function once the setup task is done; null arguments are dropped
		functions
			.getHttpsCallable(request.function, HttpsCallableOptions())
			.call(
					request.arguments?.filterValues {
						it != null
					}
			)
			.addOnSuccessListener {
				val result = it.data
				// A non-null result is emitted once and completes the stream; a null result fails
				// it instead.
				if (result != null) {
					emitter.onNext(result)
					emitter.onComplete()
				} else {
					emitter.onError(Throwable("Server error"))
				}
			}
			.addOnFailureListener {
				it.printStackTrace()
				emitter.onError(it)
			}
	}
}
