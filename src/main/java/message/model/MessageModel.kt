/*
 * Carries one chat message as a Model that never counts as post data and builds its map form
 * through reflectFields with an optional extra pair.
 */
package message.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Both constructors take four Strings first, in different orders, so a call whose last two
 * arguments are a Map and then a List picks the secondary one and treats the third String as the
 * sender, not the content.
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
    /**
     * The field names the chat rows use: chatId is conversation_id, sender from_user_id, text
     * content, media users and receipts data.
     */
    constructor(id: String, chatId: String, sender: String, text: String, type: Int, created: Timestamp,
                receipts: Map<String, Any>, media: List<String>) :
            this(id, chatId, text, sender, type, created, media, receipts)

    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    override fun isPostData(): Boolean = false
}
