package app.api

import com.google.firebase.storage.StorageReference
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Deletes the referenced file once: emits Unit and completes when it is gone, a failed delete is
 * the error.
 */
class StorageRemoveSource(private val ref: StorageReference) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        ref.delete()
            .addOnSuccessListener {
                emitter.onNext(Unit)
                emitter.onComplete()
            }
            .addOnFailureListener {
                if (!emitter.isDisposed) {
                    emitter.onError(it)
                }
            }
    }
}

/**
 * The delete of this reference as a stream, through StorageRemoveSource.
 */
fun StorageReference.remove(): Observable<Unit> = Observable.create(StorageRemoveSource(this))
