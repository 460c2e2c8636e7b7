/*
 * Uploads each file with content type image/jpeg to a newly created StoragePath.RandomImagePath
 * and emits the resulting string.
 */
package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

object FileToImageUpload : Function<File, Observable<String>> {
    override fun apply(t: File): Observable<String> {
        return StoragePath.RandomImagePath().uploadFile(t, "image/jpeg")
    }
}
