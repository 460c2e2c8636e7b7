/*
 * Carries a name, color and remark with a client-side timestamp. It turns itself into a field map
 * through reflectFields. Unlike the solve models beside it, it has no id, and its toMap returns a
 * mutable map.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

class ModifyBriveRiaModel(
    @SerializedName("name") private val name: String,
    @SerializedName("color") private val color: Long,
    @SerializedName("remark") private val remark: String,
    @SerializedName("updated") private val updated: Timestamp = Timestamp.now()
) : Model {
    override fun isRestricted() = false

    /**
     * Copies the reflected fields into a fresh HashMap, so the caller gets a MutableMap it may
     * change.
     */
    override fun toMap(pair: Pair<String, Any>?): MutableMap<String, Any?> = HashMap<String, Any?>(reflectFields(this, pair))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifyBriveRiaModel) return false

        if (name != other.name) return false
        if (color != other.color) return false
        if (remark != other.remark) return false
        return updated == other.updated
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + updated.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("ModifyBriveRiaModel(name=")
            append(name)
            append(", color=")
            append(color)
            append(", remark=")
            append(remark)
            append(", updated=")
            append(updated)
            append(")")
        }
    }


}
