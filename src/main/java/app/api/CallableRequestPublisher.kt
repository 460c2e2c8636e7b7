package app.api

class CallableRequestPublisher(
	val request: ApiRequest
) : io.reactivex.ObservableOnSubscribe<Any> {

	override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
		val functions = d.i.d.u.i.a()
		// Runs the callable function once the setup task is done; null arguments are dropped
		d.i.d.u.i.h
			.task
			.continueWithTask(d.i.d.u.e(functions))
			.continueWithTask(
				d.i.d.u.f(
					functions,
					request.function,
					request.arguments?.filterValues {
						it != null
					},
					d.i.d.u.m()
				)
			)
			.addOnSuccessListener {
				// A null result becomes an error, so subscribers never get success without a
				// value.
				val result = it.a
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
