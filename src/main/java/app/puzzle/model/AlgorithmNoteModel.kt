/*
 * Holds one algorithm note with its puzzle number and author, and maps it through reflectFields
 * like the other models.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so it gets no generated equals, hashCode, toString or
 * copy.
 */
class AlgorithmNoteModel(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("note") val note: String,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("puzzle") val puzzle: Int,
    @field:SerializedName("user_id") val user_id: String,
    @field:SerializedName("created") val created: Timestamp,
) : Model {
    override fun toMap(entry: Pair<String, Any>?): MutableMap<String, Any?> = reflectFields(this, entry)
}
