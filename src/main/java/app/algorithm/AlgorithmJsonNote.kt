/*
 * Gson-mapped note with an id, note text, description and integer puzzle, all read-only after
 * parsing.
 */
package app.algorithm

import com.google.gson.annotations.SerializedName

data class AlgorithmJsonNote(
    @SerializedName("id") val id: String,
    @SerializedName("note") val note: String,
    @SerializedName("description") val description: String,
    @SerializedName("puzzle") val puzzle: Int,
)
