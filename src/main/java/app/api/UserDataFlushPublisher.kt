package app.api

import com.google.firebase.firestore.WriteBatch

class UserDataFlushPublisher<T>(
	val userDataSource: WriteBatch,
) : l4.d.m<Unit> {

	override fun a(emitter: l4.d.l<Unit>) {
		// Commits the batch; an empty batch completes at once
		// An empty batch commits as an already finished task, which completes the stream.
		val commitTask = userDataSource.commit()
		commitTask
			.addOnSuccessListener {
				emitter.c(Unit)
			}
			.addOnCompleteListener {
				emitter.b()
			}
			.addOnFailureListener {
				it.printStackTrace()
				if (!emitter.a()) {
					emitter.d(it)
				}
			}
	}
}
