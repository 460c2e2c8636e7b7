/*
 * Maps a file path to an Observable that yields that file compressed by compressImageDefault with
 * 3120.
 */
package app.api

import io.reactivex.Observable
import app.flow.compressImageDefault
import io.reactivex.functions.Function
import java.io.File

object FileLoader : Function<String, Observable<File>> {
  override fun apply(path: String): Observable<File> {
    return File(path).compressImageDefault(3120)
  }
}
