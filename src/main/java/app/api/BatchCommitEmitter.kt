package app.api

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource

class BatchCommitEmitter<T>(private val batch: d.i.d.e0.i) : io.reactivex.ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Unit>) {
        val source = TaskCompletionSource<Void>()
        // Run the command on the executor and listen on its completion source
        d.i.d.e0.c0.c.execute(d.i.d.e0.c(batch, source))
        // Listeners are attached after the command is queued. A Task still calls listeners that
        // are added after it has already finished.
        source.task.addOnSuccessListener(CommitSuccessListener(emitter))
            .addOnFailureListener(CommitFailureListener(emitter))
    }

    class CommitSuccessListener(private val emitter: io.reactivex.ObservableEmitter<Unit>) : OnSuccessListener<Void?> {
        override fun onSuccess(result: Void?) {
            // Success calls c and then b. The failure path calls only d.
            emitter.onNext(Unit)
            emitter.onComplete()
        }
    }

    class CommitFailureListener(private val emitter: io.reactivex.ObservableEmitter<Unit>) : OnFailureListener {
        override fun onFailure(error: Exception) {
            emitter.onError(error)
        }
    }
}
