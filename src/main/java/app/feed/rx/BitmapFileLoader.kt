/*
 * Decodes an image file into a bitmap scaled to fit maxSize by maxSize, using uCrop's background
 * loader. It emits the bitmap with the file's extension as one Observable item. That Pair<Bitmap,
 * String> is the input type JpegCompressor takes. Decoding starts on subscribe, and the result
 * arrives through the callback, which ends the stream.
 */
package app.feed.rx

import android.graphics.Bitmap
import android.net.Uri
import com.milerix.base.base.BaseApplication
import com.yalantis.ucrop.callback.BitmapLoadCallback
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.BitmapLoadUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileNotFoundException

class BitmapFileLoader(
    private val file: File,
    private val maxSize: Int
) : ObservableOnSubscribe<Pair<Bitmap, String>> {
    override fun subscribe(emitter: ObservableEmitter<Pair<Bitmap, String>>) {
        // A temp folder under the app cache dir is created if absent, and the decoder gets an
        // output path inside it.
        val tempFolder = File(BaseApplication.context.cacheDir, "temp")
        if (!tempFolder.exists() || tempFolder.isFile) {
            tempFolder.mkdir()
        }
        // The output name is the current time in milliseconds plus the source extension, so
        // photo.png yields a name like 123456.png.
        val path = "${tempFolder.absolutePath}/${System.currentTimeMillis()}.${file.extension}"
        BitmapLoadUtils.decodeBitmapInBackground(
            BaseApplication.context,
            Uri.fromFile(file),
            Uri.fromFile(File(path)),
            maxSize,
            maxSize,
            object : BitmapLoadCallback {
                override fun onBitmapLoaded(
                    bitmap: Bitmap,
                    exifInfo: ExifInfo,
                    imageInputPath: String,
                    imageOutputPath: String?
                ) {
                    // A null output path is reported as FileNotFoundException. Otherwise the type
                    // is the extension of the planned path, which matches the source file's.
                    if (imageOutputPath != null) {
                        val type = File(path).extension
                        emitter.onNext(bitmap to type)
                    } else emitter.onError(FileNotFoundException())
                    emitter.onComplete()
                }

                override fun onFailure(bitmapWorkerException: Exception) {
                    emitter.onError(bitmapWorkerException)
                    emitter.onComplete()
                }
            })
    }
}
