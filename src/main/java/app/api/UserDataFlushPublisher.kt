package app.api

import com.google.android.gms.tasks.Tasks
import d.i.d.t.k0

class UserDataFlushPublisher<T>(
	val userDataSource: k0,
) : io.reactivex.ObservableOnSubscribe<Unit> {

	override fun subscribe(emitter: io.reactivex.ObservableEmitter<Unit>) {
		// Commits the batch; an empty batch completes at once
		userDataSource.c()
		userDataSource.c = true
		// Only a non-empty batch reaches the commit call; otherwise an already finished task
		// completes the stream.
		val commitTask = if (userDataSource.b.size > 0) {
			userDataSource.a_4.h.c(userDataSource.b)
		} else {
			Tasks.forResult<Void>(null)
		}
		commitTask
			.addOnSuccessListener {
				emitter.onNext(Unit)
			}
			.addOnCompleteListener {
				emitter.onComplete()
			}
			.addOnFailureListener {
				it.printStackTrace()
				if (!emitter.isDisposed) {
					emitter.onError(it)
				}
			}
	}
}
