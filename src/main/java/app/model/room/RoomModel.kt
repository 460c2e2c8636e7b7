/*
 * Mirrors a stored room document: its owner, title, puzzle, timing settings, current round,
 * scramble and player list, with toMap handing the instance and the optional extra pair to
 * reflectFields.
 */
package app.model.room

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and absent
 * fields stay null or zero; round here is a plain Int, unlike the increment sentinel in
 * NextRoomRoundModel.
 */
data class RoomModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("user_id") var user_id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("puzzle") var puzzle: Int = 0,
    @SerializedName("interval") var interval: Int = 0,
    @SerializedName("duration") var duration: Int = 0,
    @SerializedName("created") var created: Timestamp? = null,
    @SerializedName("round") var round: Int = 0,
    @SerializedName("password") var password: String? = null,
    @SerializedName("current_round_time") var current_round_time: Timestamp? = null,
    @SerializedName("scramble") var scramble: String? = null,
    @SerializedName("players") var players: List<String>? = null,
    @SerializedName("current") var current: Long? = null,
) : Model {
    override fun isRestricted(): Boolean = false
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> {
        return reflectFields(this, pair)
    }
}
