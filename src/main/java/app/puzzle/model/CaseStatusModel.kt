/*
 * Records per-case state (selection, favorite flag, progress and remark) tied to a set_id and
 * session_id, as a VersionedModel whose id, deleted, version and updated properties override that
 * interface's members.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.VersionedModel
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Unless given, deleted is false, version is 3, and updated and created each take the time from a
 * separate Timestamp.now() call, so the two can differ slightly.
 */
data class CaseStatusModel(

    @field:SerializedName("id")
    override val id: String,

    @field:SerializedName("selected")
    val selected: String,

    @field:SerializedName("favorite")
    val favorite: Boolean,

    @field:SerializedName("set_id")
    val set_id: String,

    @field:SerializedName("session_id")
    val session_id: String,

    @field:SerializedName("progress")
    val progress: Int,

    @field:SerializedName("remark")
    val remark: String,

    @field:SerializedName("deleted")
    override val deleted: Boolean = false,

    @field:SerializedName("version")
    override val version: Int = 3,

    @field:SerializedName("updated")
    override val updated: Timestamp = Timestamp.now(),

    @field:SerializedName("created")
    val created: Timestamp = Timestamp.now()

) : VersionedModel {

    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> = reflectFields(pair)

    override fun isRestricted(): Boolean {
        return false
    }

}
