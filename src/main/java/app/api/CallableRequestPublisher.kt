package app.api

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableOptions

class CallableRequestPublisher(
	val request: ApiRequest
) : l4.d.m<Any> {

	override fun a(emitter: l4.d.l<Any>) {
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
				// A null result becomes an error, so subscribers never get success without a
				// value.
				val result = it.data
				if (result != null) {
					emitter.c(result)
					emitter.b()
				} else {
					emitter.d(Throwable("Server error"))
				}
			}
			.addOnFailureListener {
				it.printStackTrace()
				emitter.d(it)
			}
	}
}
