/*
 * Holds the update for a room's next round; only the scramble must be passed, and the round
 * counter and round time take their defaults when the object is built.
 */
package app.model.room

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

/**
 * round defaults to Firestore's increment sentinel, so the stored counter is raised by one on the
 * server rather than overwritten, while current_round_time is the client clock at construction.
 */
data class NextRoomRoundModel(
    @SerializedName("scramble") var scramble: String,
    @SerializedName("round") var round: FieldValue = FieldValue.increment(1),
    @SerializedName("current_round_time") var current_round_time: Timestamp = Timestamp.now(),
) : Model {
    override fun isRestricted(): Boolean = false
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> {
        return reflectFields(this, pair)
    }
}
