/*
 * Holds a count and a list of scramble strings read from the JSON keys "count" and "scrambles";
 * both can be set only inside the class. Unlike the other models it does not implement Model, so
 * it has no toMap. equals and hashCode use both fields.
 */
package app.competition.model

import com.google.gson.annotations.SerializedName

class JoinCompetition {
    @SerializedName("count")
    var count: Int = 0
        private set

    @SerializedName("scrambles")
    var scrambles: List<String> = emptyList()
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinCompetition) return false

        if (count != other.count) return false
        if (scrambles != other.scrambles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (scrambles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JoinCompetitionModel(count=$count, scrambles=$scrambles)"
    }
}
