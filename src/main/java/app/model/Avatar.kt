/*
 * Gson model of an avatar; only url is readable outside the class.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Avatar(
    @SerializedName("is_default") private val is_default: Boolean,
    @SerializedName("thumb_url") private val thumb_url: String?,
    @SerializedName("url") val url: String?
)
