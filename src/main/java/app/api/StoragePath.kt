/*
 * Describes locations in Firebase Storage as subclasses of a sealed class and gives each location
 * download and upload operations that return RxJava Observables. Per-user paths embed the current
 * service id. Random image paths get a 20-character suffix under public/. Uploads choose the
 * stored name from the MIME type, then map the finished task to a path string and reject an empty
 * one.
 */
package app.api

import android.net.Uri
import app.api.rx.GetBytesOnSubscribe
import app.api.rx.PutBytesOnSubscribe
import app.api.rx.PutFileOnSubscribe
import app.api.rx.PutFileWithMetadataOnSubscribe
import app.billing.state.AppException
import app.flow.AppConfig
import app.flow.downloadBytes
import app.util.helpers.CommonHelpers.concatTwo
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Random

sealed class StoragePath(val path: String) {
    class AlgorithmReleasePath(id: String, version: Int) : StoragePath("algorithms/${id}_release_${version}")
    /**
     * Constructing any per-user path reads AppConfig.service with !!, so it throws when no service
     * is set.
     */
    class AlgorithmDataPath(sessionId: String) : StoragePath("user/${AppConfig.service!!.id}/algorithm_data_$sessionId")
    /**
     * Each new instance draws a fresh random name; for example, RandomImagePathA gives
     * public/imga_ followed by 20 random characters.
     */
    class RandomImagePathA : StoragePath(randomImagePath("a"))
    class CasePath(sessionId: String) : StoragePath("user/${AppConfig.service!!.id}/case_$sessionId")
    class ColorPath(id: Long) : StoragePath("user/${AppConfig.service!!.id}/color_$id")
    class RandomImagePathC : StoragePath(randomImagePath("c"))
    class FollowingPath(id: Long) : StoragePath("user/${AppConfig.service!!.id}/following_$id")
    class RandomImagePath : StoragePath(randomImagePath(""))
    class SessionPath(id: Long) : StoragePath("user/${AppConfig.service!!.id}/session_$id")
    class SolvePath(id: Long) : StoragePath("user/${AppConfig.service!!.id}/solve_$id")
    class BriveRiaPath(id: Long) : StoragePath("user/${AppConfig.service!!.id}/solve_tag_$id")
    class SolverPath(path: String) : StoragePath("solver/$path")
    class LikePath(id: Long) : StoragePath("user/${AppConfig.service!!.id}/like_$id")

    object FileNameMapper : Function<Any, String> {
        override fun apply(taskSnapshot: Any): String {
            // A missing metadata path becomes an empty string, which NonEmptyPathMapper then turns
            // into an upload failure.
            return (taskSnapshot as UploadTask.TaskSnapshot).metadata?.path ?: ""
        }
    }

    object NonEmptyPathMapper : Function<Any, Observable<String>> {
        override fun apply(path: Any): Observable<String> {
            val value = path as String
            return if (value.isNotEmpty()) {
                Observable.just(value)
            } else {
                // Throwing inside flatMap makes the stream emit this error instead of a value.
                throw AppException.UploadFailedException
            }
        }
    }

    object StackTraceLogger : Consumer<Any> {
        override fun accept(error: Any) {
            (error as Throwable).printStackTrace()
        }
    }

    /**
     * With a size, the reference and size go to the downloadBytes helper. Without a size, the read
     * is capped at Long.MAX_VALUE, runs on the io scheduler and passes errors to
     * DownloadErrorLogger.
     */
    fun download(size: Long? = null): Observable<ByteArray> = if (size != null) {
        FirebaseStorage.getInstance().getReference(path).downloadBytes(size)
    } else {
        Maybe.create(GetBytesOnSubscribe(FirebaseStorage.getInstance().getReference(path), Long.MAX_VALUE))
            .toObservable()
            .subscribeOn(Schedulers.io())
            .doOnError(DownloadErrorLogger)
    }

    fun uploadFile(data: File, mimeType: String?): Observable<String> {
        val metadata = StorageMetadata.Builder().setContentType(mimeType).build()
        // Only image/jpeg and image/png change the name, through concatTwo with .jpg or .png. Any
        // other type, including null, keeps the bare path.
        val storagePath = when (mimeType) {
            "image/jpeg" -> concatTwo(path, ".jpg")
            "image/png" -> concatTwo(path, ".png")
            else -> path
        }
        val source = if (metadata != null) {
            Single.create(PutFileWithMetadataOnSubscribe(FirebaseStorage.getInstance().getReference(storagePath), Uri.fromFile(data), metadata))
                .toObservable()
        } else {
            Observable.create(PutFileOnSubscribe(FirebaseStorage.getInstance().getReference(storagePath), Uri.fromFile(data)))
        }

        // The finished task snapshot yields its stored path, an empty path becomes
        // UploadFailedException, and errors are printed before they reach the subscriber.
        return source
            .map(FileNameMapper)
            .flatMap(NonEmptyPathMapper)
            .doOnError(StackTraceLogger)
    }

    fun uploadBytes(data: ByteArray, mimeType: String? = null): Observable<String> {
        val storagePath = when (mimeType) {
            "image/jpeg" -> concatTwo(path, ".jpg")
            "image/png" -> concatTwo(path, ".png")
            else -> path
        }

        // Without a configured service, nothing is uploaded and the stream completes with no
        // items.
        return if (AppConfig.service != null) {
            Observable.create(PutBytesOnSubscribe(FirebaseStorage.getInstance().getReference(storagePath), data))
                .map(ReferenceIdMapper)
                .flatMap(NonEmptyStringMapper)
        } else {
            Observable.empty()
        }
    }
}

/**
 * Builds public/img<type>_ followed by 20 characters, each drawn from the 62 letters and digits
 * below. For example, type "c" gives the prefix public/imgc_ and type "" gives public/img_.
 */
private fun randomImagePath(type: String): String {
    val prefix = "public/${"img$type"}_"
    val generator = Random()
    val charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    val id = (1..20).map {
        charset[generator.nextInt(charset.length)]
    }.joinToString(separator = "")
    return "$prefix$id"
}
