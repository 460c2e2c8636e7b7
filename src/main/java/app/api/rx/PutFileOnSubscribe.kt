package app.api.rx

import android.net.Uri
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Uploads the file at uri to ref and emits the finished upload's snapshot, then completes.
 */
class PutFileOnSubscribe(private val ref: StorageReference, private val uri: Uri) : ObservableOnSubscribe<UploadTask.TaskSnapshot> {
    override fun subscribe(emitter: ObservableEmitter<UploadTask.TaskSnapshot>) {
        ref.putFile(uri)
            .addOnSuccessListener {
                emitter.onNext(it)
                emitter.onComplete()
            }
            .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
    }
}
