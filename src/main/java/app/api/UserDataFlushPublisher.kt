package app.api

import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.WriteBatch

class UserDataFlushPublisher<T>(
	val userDataSource: WriteBatch,
) : io.reactivex.ObservableOnSubscribe<Unit> {

	override fun subscribe(emitter: io.reactivex.ObservableEmitter<Unit>) {
		// Commits the batch; an empty batch completes at once
		// An empty batch commits as an already finished task, which completes the stream.
		val commitTask = userDataSource.commit()
		commitTask
			.addOnSuccessListener {
				emitter.onNext(Unit)
			}
			.addOnCompleteListener {
				if (it.exception == null) {
					emitter.onComplete()
				}
			}
			.addOnFailureListener {
				it.printStackTrace()
				if (!emitter.isDisposed) {
					emitter.onError(it)
				}
			}
	}
}
