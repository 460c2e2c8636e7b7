/*
 * Gson fills these from the JSON keys s and e; e may be absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class DownloadScrambleModel(
    @field:SerializedName("s")
    val s: String,
    @field:SerializedName("e")
    val e: String? = null,
)
