package app.remote.rx

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Reads the document once: its snapshot is the success value (a missing document too, its
 * exists() is false), a failed read is the error.
 */
class DocumentMaybeOnSubscribe(private val ref: DocumentReference) : MaybeOnSubscribe<DocumentSnapshot> {
    override fun subscribe(emitter: MaybeEmitter<DocumentSnapshot>) {
        ref.get()
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener {
                if (!emitter.isDisposed) {
                    emitter.onError(it)
                }
            }
    }
}
