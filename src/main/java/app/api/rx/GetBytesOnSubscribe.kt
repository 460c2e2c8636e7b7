package app.api.rx

import com.google.firebase.storage.StorageReference
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Downloads the object at ref (at most maxSize bytes) and emits its bytes once.
 */
class GetBytesOnSubscribe(private val ref: StorageReference, private val maxSize: Long) : MaybeOnSubscribe<ByteArray> {
    override fun subscribe(emitter: MaybeEmitter<ByteArray>) {
        ref.getBytes(maxSize)
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
    }
}
