/*
 * Holds one share entry: an integer platform code, a title and a URL, all fixed at construction.
 * toMap passes it to reflectFields, and equals and hashCode use the same three values, so entries
 * with equal fields match in list comparisons and hash lookups.
 */
package app.competition.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

class CompetitionShare(
    @SerializedName("platform")
    val platform: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("url")
    val url: String
) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, e)
    override fun isRestricted(): Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionShare) return false

        if (platform != other.platform) return false
        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = platform
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompetitionShare(platform=$platform, title=$title, url=$url)"
    }
}
