/*
 * Holds one competitor's entry in a competition: user id, username, WCA id, the list of times, a
 * verify_type list, a VIP flag, an average, an avatar, a list of best values, an optional cube
 * name and duration, and three nullable share fields. The secondary constructor forwards its
 * eleven arguments by position, so userDescription lands in username, userClubs in verify_type,
 * userName in wcaId, userEnabled in isVip, userThumbnail in avatar, type in cubeName and rank in
 * duration, with null passed for the last three. equals and hashCode cover all fourteen
 * properties, and toMap passes the object to reflectFields.
 */
package app.competition.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

class CompetitionTime(
    @SerializedName("user_id")
    val userId: String,

    @SerializedName("username")
    val username: String,

    @SerializedName("times")
    val times: List<Long>,

    @SerializedName("verify_type")
    private val verify_type: List<Int>,

    @SerializedName("wca_id")
    val wcaId: String,

    @SerializedName("is_vip")
    val isVip: Boolean,

    @SerializedName("avg")
    val avg: Long,

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("best")
    private val best: List<Long>,

    @SerializedName("cube_name")
    private val cubeName: String?,

    @SerializedName("duration")
    private val duration: Int?,

    // The last three arguments are not stored; the properties below start as null.
    hasShare: Boolean? = null,

    share: List<CompetitionShare>? = null,

    deleted: Boolean? = null
) : Model {

    /**
     * An upload entry for the current user: description, club ids, title, VIP flag and thumbnail of
     * the user, the cube type and the chosen rank option, in the order of the primary constructor.
     */
    constructor(
        userId: String,
        userDescription: String,
        times: List<Long>,
        userClubs: List<Int>,
        userName: String,
        userEnabled: Boolean,
        avg: Long,
        userThumbnail: String,
        best: List<Long>,
        type: String?,
        rank: Int?
    ) : this(userId, userDescription, times, userClubs, userName, userEnabled, avg, userThumbnail, best, type, rank, null, null, null)

    /**
     * These three are val with null initializers and no setter, so a non-null value can only
     * arrive through reflective field writes, such as Gson's deserialization of "has_share",
     * "share" and "deleted".
     */
    @SerializedName("has_share")
    val hasShare: Boolean? = null

    @SerializedName("share")
    val share: List<CompetitionShare>? = null

    @SerializedName("deleted")
    val deleted: Boolean? = null

    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> = reflectFields(this, e)
    override fun isRestricted(): Boolean = false

    /**
     * Compares all fourteen properties, private ones included, and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionTime) return false

        if (userId != other.userId) return false
        if (username != other.username) return false
        if (times != other.times) return false
        if (verify_type != other.verify_type) return false
        if (wcaId != other.wcaId) return false
        if (isVip != other.isVip) return false
        if (avg != other.avg) return false
        if (avatar != other.avatar) return false
        if (best != other.best) return false
        if (cubeName != other.cubeName) return false
        if (duration != other.duration) return false
        if (hasShare != other.hasShare) return false
        if (share != other.share) return false
        if (deleted != other.deleted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + times.hashCode()
        result = 31 * result + verify_type.hashCode()
        result = 31 * result + wcaId.hashCode()
        // A Boolean counts as 1 for true and 0 for false.
        result = 31 * result + (if (isVip) 1 else 0)
        // Long.hashCode folds the high and low halves together, so avg = 5 adds 5.
        result = 31 * result + avg.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + best.hashCode()
        result = 31 * result + (cubeName?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (hasShare?.hashCode() ?: 0)
        result = 31 * result + (share?.hashCode() ?: 0)
        result = 31 * result + (deleted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text names the class CompetitionTimeModel and uses the JSON keys cube_name and
        // has_share as labels for those fields.
        return "CompetitionTimeModel(userId=$userId, username=$username, times=$times, verify_type=$verify_type, wcaId=$wcaId, isVip=$isVip, avg=$avg, avatar=$avatar, best=$best, cube_name=$cubeName, duration=$duration, has_share=$hasShare, share=$share, deleted=$deleted)"
    }
}
