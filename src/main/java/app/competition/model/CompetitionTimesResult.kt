/*
 * Wraps the list of competitor entries read under the JSON key "times". The list stays null when
 * the key is absent and cannot be set from outside. equals, hashCode and toString defer to that
 * list, and toMap passes the object to reflectFields.
 */
package app.competition.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

class CompetitionTimesResult : Model {
    @SerializedName("times")
    var times: List<CompetitionTime>? = null
        private set
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, e)
    override fun isRestricted(): Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionTimesResult) return false

        if (times != other.times) return false

        return true
    }

    override fun hashCode(): Int {
        return times?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CompetitionTimesResultModel(times=$times)"
    }
}
