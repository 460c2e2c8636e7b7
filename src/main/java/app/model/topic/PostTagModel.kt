/*
 * Links a post to a topic, and is parsed by Gson. The JSON key topic_id feeds the property id, so
 * the Kotlin name differs from the wire name. Map conversion goes through reflectFields, and the
 * model reports itself as restricted.
 */
package app.model.topic

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

/**
 * icon defaults to an empty string when the constructor is called from Kotlin without it.
 */
class PostTagModel(
    @SerializedName("topic_id") val id: String,
    @SerializedName("content_id") val contentId: String,
    @SerializedName("topic_type") val topicType: Int,
    @SerializedName("title") val title: String,
    @SerializedName("icon") private val icon: String  = ""
) : Model {
    /**
     * Delegates to reflectFields with this instance and the extra pair.
     */
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    override fun isRestricted(): Boolean
        = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostTagModel) return false

        if (id != other.id) return false
        if (contentId != other.contentId) return false
        if (topicType != other.topicType) return false
        if (title != other.title) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + topicType
        result = 31 * result + title.hashCode()
        // icon is hashed directly, with no null fallback, unlike the nullable color fields
        // elsewhere.
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostTagModel(id=$id, contentId=$contentId, topicType=$topicType, title=$title, icon=$icon)"
    }

}
