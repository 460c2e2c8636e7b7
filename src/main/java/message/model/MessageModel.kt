package message.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * content is the only var, so a message's text can change after construction while every other
 * field stays fixed.
 */
data class MessageModel(
        @SerializedName("id")
        val id: String,
        @SerializedName("conversation_id")
        val conversation_id: String,
        @SerializedName("content")
        var content: String,
        @SerializedName("from_user_id")
        val from_user_id: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("created")
        val created: Timestamp,
        @SerializedName("users")
        val users: List<String>,
        @SerializedName("data")
        val data: Map<String, Any>
) : Model {
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    /**
     * Reports false, unlike AlgorithmNormalPostData, which reports true.
     */
    override fun isPostData(): Boolean = false
}
