package app.api

import app.flow.compressImage
import io.reactivex.functions.Function
import java.io.File

/**
 * Maps a file path to compressImageDefault's result, called with 3120.
 */
object FileLoader : Function<String, Any> {
  override fun apply(path: String): Any {
    return File(path).compressImage(3120)
  }
}
