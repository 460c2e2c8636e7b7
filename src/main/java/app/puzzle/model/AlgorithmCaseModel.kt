/*
 * Holds one algorithm case record whose JSON keys come from the Gson annotations, and turns it
 * into a map by handing itself to reflectFields.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Only updated, created and mark are var, so they alone can be reassigned after construction;
 * extra is the only nullable field.
 */
data class AlgorithmCaseModel(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("session_id") val session_id: String,
    @field:SerializedName("group_id") val group_id: String,
    @field:SerializedName("user_id") val user_id: String,
    @field:SerializedName("serialization") val serialization: String,
    @field:SerializedName("remark") val remark: String,
    @field:SerializedName("extra") val extra: String?,
    @field:SerializedName("updated") var updated: Timestamp,
    @field:SerializedName("created") var created: Timestamp,
    @field:SerializedName("content_id") val content_id: String,
    @field:SerializedName("is_import") val is_import: Boolean,
    @field:SerializedName("import_id") val import_id: String,
    @field:SerializedName("mark") var mark: String,
    @field:SerializedName("allow_delete") val allow_delete: Boolean,
    @field:SerializedName("deleted") val deleted: Boolean,
) : Model {
    /**
     * The optional entry is passed through to reflectFields unchanged, along with this whole
     * object.
     */
    override fun toMap(entry: Pair<String, Any>?): MutableMap<String, Any?> = reflectFields(this, entry)
}
