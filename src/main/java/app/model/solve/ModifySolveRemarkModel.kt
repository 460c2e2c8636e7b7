/*
 * Describes a remark edit for one solve, keyed by id, and turns it into a field map through
 * reflectFields, with the update time stamped by the Firestore server when written.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.ModelWithId
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

class ModifySolveRemarkModel(
    @SerializedName("id") override val id: String,
    @SerializedName("remark") private val remark: String,
    @SerializedName("updated") private val updated: FieldValue = FieldValue.serverTimestamp()
) : ModelWithId {
    override fun isRestricted() = false

    override fun toMap(pair: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, pair)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifySolveRemarkModel) return false

        if (id != other.id) return false
        if (remark != other.remark) return false
        return updated == other.updated
    }

    /**
     * Folds fields in declaration order: with id hash a, remark hash b and updated hash c, the
     * result is (31*a + b)*31 + c, wrapping on overflow.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + updated.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModifySolveRemarkModel(id=$id, remark=$remark, updated=$updated)"
    }


}
