/*
 * An image URL with its width and height, read by Gson; toMap returns the same three keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ImageModel(
    @field:SerializedName("url")
    val url: String,
    @field:SerializedName("width")
    val width: Int,
    @field:SerializedName("height")
    val height: Int
) {
    /**
     * An empty url string makes this false.
     */
    fun hasUrl() = url.isNotEmpty()
    fun toMap() = mapOf(
        "url" to url,
        "width" to width,
        "height" to height,
    )
}
