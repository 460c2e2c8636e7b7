package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

/**
 * With no arguments all three counters are 0. mention_unread is val, unlike the other two.
 */
data class ClearUnreadModel(
        @SerializedName("like_unread") var like_unread: Int = 0,
        @SerializedName("comment_unread") var comment_unread: Int = 0,
        @SerializedName("mention_unread") val mention_unread: Int = 0
) : Model {

    override fun isRestricted(): Boolean = false

    override fun toMap(pair: Pair<String, Any>?) = reflectFields(this, pair)
}
