package app.model.topic

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * This class does not implement Model, so it has no toMap or isPostData. score, updated, at_users
 * and topics are private, so outside code cannot read them. As data class properties they still
 * count in equals, hashCode and toString.
 */
data class CommentModel(
        @SerializedName("id")
        val id: String,
        @SerializedName("user_id")
        val user_id: String,
        @SerializedName("post_id")
        val post_id: String,
        @SerializedName("reply_count")
        val reply_count: Int,
        @SerializedName("like_count")
        val like_count: Int,
        @SerializedName("score")
        private val score: Int,
        @SerializedName("data")
        val data: Map<String, Any>,
        @SerializedName("created")
        val created: Timestamp,
        @SerializedName("updated")
        private val updated: Timestamp,
        @SerializedName("recent_replies")
        val recent_replies: List<SimpleReplyModel>,
        @SerializedName("reply_comment_id")
        val reply_comment_id: String,
        @SerializedName("reply_root_comment_id")
        val reply_root_comment_id: String,
        @SerializedName("reply_users")
        val reply_users: List<String>,
        @SerializedName("root_comment_id")
        val root_comment_id: String,
        @SerializedName("at_users")
        private val at_users: List<String>,
        @SerializedName("topics")
        private val topics: List<String>
)
