package app.api

import io.reactivex.functions.Function
import java.io.File

object FileToImageUpload : Function<File, Any> {
    override fun apply(t: File): Any {
        // Builds a new RandomImagePath on each call and always sends image/jpeg.
        return StoragePath.RandomImagePath().uploadFile(t, "image/jpeg")
    }
}
