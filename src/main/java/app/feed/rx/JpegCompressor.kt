/*
 * Writes a decoded bitmap to a temp file as JPEG at quality 80. It then keeps the smaller of that
 * file and the original, emitting it if within maxBytes.
 */
package app.feed.rx

import android.graphics.Bitmap
import app.flow.compressImageDefault
import com.milerix.base.base.BaseApplication
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream

class JpegCompressor(
    val originalFile: File,
    val maxBytes: Int,
    val maxSize: Int
) : Function<Pair<Bitmap, String>, Observable<File>> {
    override fun apply(it: Pair<Bitmap, String>): Observable<File> {
        val tempFolder = File(BaseApplication.context.cacheDir, "temp")
        if (!tempFolder.exists() || tempFolder.isFile) {
            tempFolder.mkdir()
        }
        val path = "${tempFolder.absolutePath}/${System.currentTimeMillis()}.${it.second}"
        FileOutputStream(path).use { output ->
            it.first.compress(Bitmap.CompressFormat.JPEG, 80, output)
        }
        var finalFile = File(path)
        // If re-encoding grew the file, the original is kept, so the size check sees the smaller
        // one.
        if (finalFile.length() > originalFile.length()) {
            finalFile = originalFile
        }
        return if (finalFile.length() <= maxBytes) {
            // Otherwise the original is recompressed at half maxSize, e.g. 2048 becomes 1024.
            Observable.just(finalFile)
        } else compressImageDefault(originalFile, maxSize / 2)
    }
}
