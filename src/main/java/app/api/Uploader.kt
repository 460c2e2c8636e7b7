package app.api

/**
 * The image upload the post actions start: each local file is compressed and uploaded.
 */
object Uploader {
    fun uploadImages(files: List<String>, maxSize: Int) = compressImages(files, maxSize)
}
