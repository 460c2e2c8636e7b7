/*
 * A reply record that links to the replying user, the users replied to, the root comment and the
 * comment replied to, and carries a raw data map. toNormalPostDataModel turns that map into the
 * typed post body. Equality and hashing cover all seven fields.
 */
package app.model.topic

import app.api.GsonHolder
import com.google.gson.annotations.SerializedName

class SimpleReplyModel(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("reply_users") val replyUsers: List<String>,
    @SerializedName("root_comment_id") val rootCommentId: String,
    @SerializedName("reply_root_comment_id") val replyRootCommentId: String,
    @SerializedName("reply_comment_id") val replyCommentId: String,
    @SerializedName("data") private val data: Map<String, Any>
) {
    /**
     * Serializes the map to JSON with the shared Gson and then parses that JSON as
     * NormalPostDataModel. The map's keys must therefore match the model's serialized names, such
     * as content_type, content, images, algorithms, tags and notes. If a value's JSON shape does
     * not fit the target field type, Gson throws a JsonSyntaxException.
     */
    fun toNormalPostDataModel(): NormalPostDataModel {
        val json = GsonHolder.gson.toJson(data)
        return GsonHolder.gson.fromJson(json, NormalPostDataModel::class.java)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleReplyModel) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (replyUsers != other.replyUsers) return false
        if (rootCommentId != other.rootCommentId) return false
        if (replyRootCommentId != other.replyRootCommentId) return false
        if (replyCommentId != other.replyCommentId) return false
        // data is compared by map equality, so both maps need the same keys with equal values. Key
        // order does not matter.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + replyUsers.hashCode()
        result = 31 * result + rootCommentId.hashCode()
        result = 31 * result + replyRootCommentId.hashCode()
        result = 31 * result + replyCommentId.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleReplyModel(id=$id, user_id=$userId, reply_users=$replyUsers, root_comment_id=$rootCommentId, reply_root_comment_id=$replyRootCommentId, reply_comment_id=$replyCommentId, data=$data)"
    }

}
