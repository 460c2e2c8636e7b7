/*
 * Describes a penalty change for one solve, identified by id, with the solve's time and penalty
 * code, and exposes it as a field map via reflectFields. The updated field is left for the
 * Firestore server to fill at write time rather than taken from the device clock.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.ModelWithId
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

class ModifySolvePenaltyModel(
    @SerializedName("id") override val id: String,
    @SerializedName("time") private val time: Long,
    @SerializedName("penalty") private val penalty: Int,
    @SerializedName("updated") private val updated: FieldValue = FieldValue.serverTimestamp()
) : ModelWithId {
    override fun isRestricted() = false

    override fun toMap(pair: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, pair)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifySolvePenaltyModel) return false

        if (id != other.id) return false
        if (time != other.time) return false
        if (penalty != other.penalty) return false
        return updated == other.updated
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + time.hashCode()
        // penalty is already an Int, so it is folded in unchanged; every step wraps on Int
        // overflow instead of failing.
        result = 31 * result + penalty
        result = 31 * result + updated.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModifySolvePenaltyModel(id=$id, time=$time, penalty=$penalty, updated=$updated)"
    }


}
