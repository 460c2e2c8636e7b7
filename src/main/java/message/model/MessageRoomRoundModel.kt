/*
 * Pairs a round number with its scramble string; it never counts as post data and maps itself
 * through reflectFields.
 */
package message.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

data class MessageRoomRoundModel(
        @SerializedName("round")
        val round: Int,
        @SerializedName("scramble")
        val scramble: String
) : Model {
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    override fun isPostData(): Boolean = false
}
