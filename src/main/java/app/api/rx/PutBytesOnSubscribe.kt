/*
 * Wraps a Storage byte upload as an Observable source that emits a single snapshot.
 */
package app.api.rx

import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Uploads the bytes to ref and emits the finished upload's snapshot, then completes.
 */
class PutBytesOnSubscribe(private val ref: StorageReference, private val bytes: ByteArray) : ObservableOnSubscribe<UploadTask.TaskSnapshot> {
    override fun subscribe(emitter: ObservableEmitter<UploadTask.TaskSnapshot>) {
        // Each subscription starts a new upload of the same bytes.
        ref.putBytes(bytes)
            .addOnSuccessListener {
                emitter.onNext(it)
                // onComplete follows the single onNext, so operators that wait for the end see the
                // upload finish.
                emitter.onComplete()
            }
            .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
    }
}
