/*
 * Holds one algorithm group record under the annotated key names, and maps it through
 * reflectFields in toMap.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Every field is val and none is nullable, so an instance is fixed once built; copy yields a
 * changed one.
 */
data class AlgorithmGroupModel(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("user_id") val user_id: String,
    @field:SerializedName("session_id") val session_id: String,
    @field:SerializedName("content_id") val content_id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("remark") val remark: String,
    @field:SerializedName("deleted") val deleted: Boolean,
    @field:SerializedName("updated") val updated: Timestamp,
    @field:SerializedName("created") val created: Timestamp,
) : Model {
    override fun toMap(entry: Pair<String, Any>?): MutableMap<String, Any?> = reflectFields(this, entry)
}
