/*
 * Groups the editable session fields (name, count, versions, tags, notes, publish state,
 * permission, description and visibility) without ids, counters or creation time, under the same
 * keys that AlgorithmSessionModel uses.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Unlike AlgorithmSessionModel, session_description and is_public are nullable here, and no field
 * has a default, so the caller must supply updated itself.
 */
data class BaseAlgorithmSession(

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("count")
    val count: Int,

    @field:SerializedName("debug_version")
    val debug_version: Int,

    @field:SerializedName("version")
    val version: String,

    @field:SerializedName("version_code")
    val version_code: Int,

    @field:SerializedName("version_log")
    val version_log: String,

    @field:SerializedName("updated")
    val updated: Timestamp,

    @field:SerializedName("tags")
    val tags: List<String>,

    @field:SerializedName("notes")
    val notes: List<String>,

    @field:SerializedName("published")
    val published: Boolean,

    @field:SerializedName("permission")
    val permission: Int,

    @field:SerializedName("session_description")
    val session_description: String?,

    @field:SerializedName("is_public")
    val is_public: Boolean?

) : Model {

    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> = reflectFields(pair)

    override fun isRestricted(): Boolean {
        return false
    }

}
