package app.following.model

import app.remote.model.VersionedModel
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * One users_following document: user_id follows content_id, a user (type 0), topic (1) or
 * production (2), while is_following is set.
 */
data class UserFollowingModel(
    @field:SerializedName("id")
    override val id: String,

    @field:SerializedName("user_id")
    val userId: String,

    @field:SerializedName("content_id")
    val contentId: String,

    @field:SerializedName("type")
    val type: Int,

    @field:SerializedName("is_following")
    val isFollowing: Boolean,

    @field:SerializedName("deleted")
    override val deleted: Boolean = false,

    @field:SerializedName("version")
    override val version: Int = 0,

    @field:SerializedName("created")
    val created: Timestamp = Timestamp.now(),

    @field:SerializedName("updated")
    override val updated: Timestamp = Timestamp.now()
) : VersionedModel {
    /**
     * The followed user, topic or production: content_id read from the follower's side.
     */
    val followingId: String
        get() = contentId

    val isDeleted: Boolean
        get() = deleted
}
