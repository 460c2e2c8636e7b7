/*
 * Uploads one file as image/jpeg through a new RandomImagePath and returns the Observable of
 * strings that the upload produces.
 */
package app.api

import io.reactivex.Observable
import io.reactivex.functions.Function
import app.api.RandomImagePath
import java.io.File

object FileToJpegObservable : Function<File, Observable<String>> {

    override fun apply(t: File): Observable<String> {
        return RandomImagePath().uploadFile(
                t,
                "image/jpeg"
        )
    }
}
