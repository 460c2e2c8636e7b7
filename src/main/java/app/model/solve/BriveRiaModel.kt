package app.model.solve

import app.flow.reflectFields
import app.remote.model.VersionedModel
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Every field here is var, so a tag can be edited in place. A new tag starts with deleted false
 * and version 0.
 */
data class BriveRiaModel(
        @SerializedName("id") override var id: String,
        @SerializedName("name") var name: String,
        @SerializedName("color") var color: Long,
        @SerializedName("remark") var remark: String,
        @SerializedName("deleted") override var deleted: Boolean = false,
        @SerializedName("version") override var version: Int = 0,
        @SerializedName("created") var created: Timestamp = Timestamp.now(),
        @SerializedName("updated") override var updated: Timestamp = Timestamp.now()

) : VersionedModel {

    override fun toMap(pair: Pair<String, Any>?) = reflectFields(this, pair)

    override fun isRestricted(): Boolean = false
}
