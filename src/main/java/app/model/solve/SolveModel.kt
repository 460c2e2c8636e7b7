package app.model.solve

import app.flow.reflectFields
import app.remote.model.VersionedModel
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class SolveModel(
        @SerializedName("id") override var id: String,
        @SerializedName("session_id") val sessionId: String,
        @SerializedName("time") val time: Long,
        @SerializedName("scramble") val scramble: String,
        @SerializedName("penalty") val penalty: Int,
        @SerializedName("source") val source: Int,
        @SerializedName("algorithm_case_id") val algorithmCaseId: String, //所属算法公式ID
        @SerializedName("remark") val remark: String,
        @SerializedName("tags") val tags: List<String>,
        @SerializedName("solutions") val solutions: String?,
        @SerializedName("deleted") override val deleted: Boolean = false,
        @SerializedName("extra") val extra: String = "",
        @SerializedName("location_tag") val locationTag: String = "",
        @SerializedName("is_archive") val isArchive: Boolean = false,
        @SerializedName("created") val created: Timestamp = Timestamp.now(),
        @SerializedName("version") override val version: Int = 0,
        @SerializedName("updated") override val updated: Timestamp = Timestamp.now()

) : VersionedModel {

    /**
     * Builds the map from this instance's fields, like the other models here.
     */
    override fun toMap(pair: Pair<String, Any>?) = reflectFields(this, pair)

    override fun isRestricted(): Boolean = false
}
