/*
 * Compresses local image files, uploads each one, and pairs every uploaded string with the width
 * and height read from the matching original file. With no signed-in Firebase user, it returns an
 * empty Observable and starts no work. The concatMap runs the uploads one at a time in order, and
 * the index lookup into files depends on the compressed list keeping the same order and count as
 * the input.
 */
package app.api

import android.graphics.BitmapFactory
import app.model2.ImageModel
import app.flow.storage.image.compress
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import java.io.File

fun compressImages(
        files: List<String>,
        maxSize: Int
): Observable<List<ImageModel>> {
    return if (FirebaseAuth.getInstance().currentUser != null) {
        files.map(::File).compress(maxSize)
                .flatMap(ListToObservable)
                .concatMap(FileToJpegObservable)
                .toList()
                .map { urls ->
                    urls.mapIndexed { index, url ->
                        // Only the image bounds are decoded, not the pixels.
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        // Bounds come from the original path, not the compressed copy. If decoding
                        // fails, BitmapFactory sets both values to -1.
                        BitmapFactory.decodeFile(files[index], options)
                        val dimen = intArrayOf(options.outWidth, options.outHeight)
                        ImageModel(url, dimen[0], dimen[1])
                    }
                }.toObservable()
    } else {
        Observable.empty()
    }
}
