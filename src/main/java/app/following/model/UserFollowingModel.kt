package app.following.model

import app.remote.model.VersionedModel
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * A users_following record: userId follows followingId, of the given type.
 */
data class UserFollowingModel(
    @field:SerializedName("id")
    override var id: String = "",

    @field:SerializedName("user_id")
    var userId: String = "",

    @field:SerializedName("following_id")
    var followingId: String = "",

    @field:SerializedName("type")
    var type: Int = 0,

    @field:SerializedName("following")
    var isFollowing: Boolean = false,

    @field:SerializedName("version")
    override var version: Int = 0,

    @field:SerializedName("updated")
    override var updated: Timestamp? = null,

    @field:SerializedName("deleted")
    override var deleted: Boolean = false,
) : VersionedModel
