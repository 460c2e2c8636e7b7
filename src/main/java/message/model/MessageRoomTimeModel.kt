/*
 * Records a time and a penalty for one round, under the same round key MessageRoomRoundModel uses;
 * it never counts as post data and maps itself through reflectFields.
 */
package message.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

data class MessageRoomTimeModel(
        @SerializedName("time")
        val time: Long,
        @SerializedName("penalty")
        val penalty: Int,
        @SerializedName("round")
        val round: Int
) : Model {
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    override fun isPostData(): Boolean = false
}
