/*
 * Compresses a local image path into a file, uploads it as JPEG to a random storage path and emits
 * the upload result. That result then becomes the new profile photo, and the thumbnail in use
 * before the upload is handed on for deletion.
 */
package app.account

import app.flow.compressImageDefault
import app.flow.justObservable
import app.api.StoragePath
import app.migration.SessionManager
import app.request.CacheBackedRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

class ImageUpload(
    private val image: String
) : CacheBackedRequest<String>() {
    object ImageUploader: Function<File, Observable<String>> {
        override fun apply(file: File): Observable<String> {
            // Read before the upload so the updater still knows the previous thumbnail after the
            // avatar changes.
            val oldThumbnail = SessionManager.currentUser?.thumbnail
            return StoragePath.RandomImagePath()
                .uploadFile(file, "image/jpeg")
                .doOnNext(ProfilePhotoUpdater(oldThumbnail))
        }
    }

    object ImagePathToFile: Function<String, Observable<File>> {
        override fun apply(uri: String): Observable<File> {
            return File(uri).compressImageDefault(3120)
        }
    }

    override fun action(): Observable<String> {
        return image.justObservable()
            .flatMap(ImagePathToFile)
            .flatMap(ImageUploader)
    }

    override val isFresh: Boolean = true
}
