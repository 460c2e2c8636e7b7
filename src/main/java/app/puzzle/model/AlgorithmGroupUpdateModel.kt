/*
 * Carries a group's name, remark and deleted flag with the time of the change, and maps them
 * through reflectFields.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * updated defaults to the moment of construction.
 */
data class AlgorithmGroupUpdateModel(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("remark") val remark: String,
    @field:SerializedName("deleted") val deleted: Boolean,
    @field:SerializedName("updated") val updated: Timestamp = Timestamp.now(),
) : Model {
    override fun toMap(entry: Pair<String, Any>?): MutableMap<String, Any?> = reflectFields(this, entry)
}
