/*
 * Holds one algorithm record that implements VersionedModel, which is why id, deleted, version and
 * updated override members; toMap copies the result of reflectFields into a new HashMap.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.VersionedModel
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * The defaults start a new record at version 0 with created and updated each set from its own
 * Timestamp.now() call, so the two may differ slightly; allow_delete is the only var.
 */
data class AlgorithmModel(
    @field:SerializedName("id") override val id: String,
    @field:SerializedName("session_id") val session_id: String,
    @field:SerializedName("case_id") val case_id: String,
    @field:SerializedName("user_id") val user_id: String,
    @field:SerializedName("algorithm") val algorithm: String,
    @field:SerializedName("serialization") val serialization: String,
    @field:SerializedName("allow_delete") var allow_delete: Boolean,
    @field:SerializedName("remark") val remark: String,
    @field:SerializedName("deleted") override val deleted: Boolean,
    @field:SerializedName("like_count") val like_count: Int,
    @field:SerializedName("tags") val tags: List<String>,
    @field:SerializedName("notes") val notes: List<String>,
    @field:SerializedName("is_import") val is_import: Boolean,
    @field:SerializedName("import_id") val import_id: String,
    @field:SerializedName("version") override val version: Int = 0,
    @field:SerializedName("created") val created: Timestamp = Timestamp.now(),
    @field:SerializedName("updated") override val updated: Timestamp = Timestamp.now(),
) : VersionedModel {
    /**
     * The HashMap copy gives the caller a map separate from the one reflectFields returns.
     */
    override fun toMap(entry: Pair<String, Any>?): MutableMap<String, Any?> = HashMap<String, Any?>(reflectFields(this, entry))
}
