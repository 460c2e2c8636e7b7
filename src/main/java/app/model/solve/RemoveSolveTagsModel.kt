/*
 * Describes a tag removal on one solve, keyed by id, and maps it to fields via reflectFields along
 * with a server timestamp for updated.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.ModelWithId
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

class RemoveSolveTagsModel(
    @SerializedName("id") override val id: String,
    @SerializedName("tags") private val tags: FieldValue,
    @SerializedName("updated") private val updated: FieldValue = FieldValue.serverTimestamp()
) : ModelWithId {
    override fun isRestricted() = false

    override fun toMap(pair: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, pair)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveSolveTagsModel) return false

        if (id != other.id) return false
        if (tags != other.tags) return false
        return updated == other.updated
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + updated.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoveSolveTagsModel(id=$id, tags=$tags, updated=$updated)"
    }


}
