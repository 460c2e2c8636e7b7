package app.api.rx

import android.net.Uri
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Uploads the file at uri to ref with the given metadata and emits the finished upload's snapshot.
 */
class PutFileWithMetadataOnSubscribe(
    private val ref: StorageReference,
    private val uri: Uri,
    private val metadata: StorageMetadata
) : SingleOnSubscribe<UploadTask.TaskSnapshot> {
    override fun subscribe(emitter: SingleEmitter<UploadTask.TaskSnapshot>) {
        ref.putFile(uri, metadata)
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
    }
}
