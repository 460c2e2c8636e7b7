/*
 * Wraps a merged Firestore document write as an RxJava Observable: subscribing writes data into
 * ref, success emits one Unit, failure emits the exception, and the end of the task closes the
 * stream.
 */
package app.api

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions

class WriteDocumentEmitter<T>(
    private val ref: DocumentReference,
    private val data: Map<*, *>
) : io.reactivex.ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Unit>) {
        // SetOptions.merge keeps the fields that data leaves out, and it creates the document if
        // it is missing.
        ref.set(data, SetOptions.merge())
            .addOnSuccessListener(WriteSuccessListener(emitter))
            .addOnFailureListener(WriteFailureListener(emitter))
            .addOnCompleteListener(WriteCompleteListener(emitter))
    }

    class WriteSuccessListener(private val emitter: io.reactivex.ObservableEmitter<Unit>) : OnSuccessListener<Void?> {
        override fun onSuccess(result: Void?) {
            emitter.onNext(Unit)
        }
    }

    class WriteFailureListener(private val emitter: io.reactivex.ObservableEmitter<Unit>) : OnFailureListener {
        override fun onFailure(it: Exception) {
            emitter.onError(it)
        }
    }

    /**
     * Runs after success and failure alike; after a failure the emitter has already ended with
     * onError, so RxJava ignores this onComplete.
     */
    class WriteCompleteListener(private val emitter: io.reactivex.ObservableEmitter<Unit>) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            emitter.onComplete()
        }
    }
}
