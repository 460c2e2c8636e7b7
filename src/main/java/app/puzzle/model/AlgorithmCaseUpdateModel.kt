/*
 * Carries a subset of the case fields, and toMap passes it with the optional entry to
 * reflectFields.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * The property groupId is serialized under the key group_id; updated takes Timestamp.now() each
 * time an instance is built, unless a value is given.
 */
data class AlgorithmCaseUpdateModel(
    @field:SerializedName("serialization") val serialization: String,
    @field:SerializedName("group_id") val groupId: String,
    @field:SerializedName("remark") val remark: String,
    @field:SerializedName("mark") val mark: String,
    @field:SerializedName("extra") val extra: String?,
    @field:SerializedName("deleted") val deleted: Boolean,
    @field:SerializedName("updated") val updated: Timestamp = Timestamp.now(),
) : Model {
    override fun toMap(entry: Pair<String, Any>?): MutableMap<String, Any?> = reflectFields(this, entry)
}
