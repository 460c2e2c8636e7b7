/*
 * Function for flatMap that compresses a file through compressImageDefault at the given size.
 */
package app.feed.rx

import app.flow.compressImageDefault
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

class FileThumbnailMapper(val size: Int) : Function<File, Observable<File>> {
    override fun apply(it: File): Observable<File> {
        return compressImageDefault(it, size)
    }
}
