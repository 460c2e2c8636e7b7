/*
 * Compresses the image file at the given path with a limit of 3120 and emits the resulting file.
 */
package app.account

import app.flow.compressImageDefault
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

object ImagePathMapper : Function<String, Observable<File>> {
    override fun apply(t: String): Observable<File> {
        return File(t).compressImageDefault(3120)
    }

}
