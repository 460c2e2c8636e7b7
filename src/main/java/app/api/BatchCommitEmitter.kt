/*
 * Adapts a Firestore WriteBatch commit to an RxJava Observable: subscribing commits the batch, the
 * outcome is copied into a TaskCompletionSource, and that task's listeners either emit one Unit
 * and complete or signal the exception.
 */
package app.api

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.WriteBatch

class BatchCommitEmitter<T>(private val batch: WriteBatch) : io.reactivex.ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Unit>) {
        val source = TaskCompletionSource<Void>()
        // Run the command on the executor and listen on its completion source
        batch.commit().addOnCompleteListener { if (it.isSuccessful) source.setResult(null) else source.setException(it.exception!!) }
        // Listeners sit on the completion source's task rather than on the commit task, so the
        // emitter hears the outcome only after the forwarding listener has run.
        source.task.addOnSuccessListener(CommitSuccessListener(emitter))
            .addOnFailureListener(CommitFailureListener(emitter))
    }

    /**
     * Emits a single Unit and then completes, so downstream gets exactly one item for each
     * successful commit.
     */
    class CommitSuccessListener(private val emitter: io.reactivex.ObservableEmitter<Unit>) : OnSuccessListener<Void?> {
        override fun onSuccess(result: Void?) {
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
