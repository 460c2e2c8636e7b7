/*
 * Describes one comment under its Gson keys: its counts, free-form data, timestamps, recent
 * replies and the ids that tie it to a post, a replied comment and a root comment.
 */
package app.model.topic

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Private properties such as score and updated are still set by Gson through reflection and still
 * count in the generated equals, hashCode and toString; with no defaults there is no no-arg
 * constructor.
 */
data class CommentModel(
        @SerializedName("id")
        val id: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("post_id")
        val postId: String,
        @SerializedName("reply_count")
        val replyCount: Int,
        @SerializedName("like_count")
        val likeCount: Int,
        @SerializedName("score")
        private val score: Int,
        @SerializedName("data")
        val data: Map<String, Any>,
        @SerializedName("created")
        val created: Timestamp,
        @SerializedName("updated")
        private val updated: Timestamp,
        @SerializedName("recent_replies")
        val recentReplies: List<SimpleReplyModel>,
        @SerializedName("reply_comment_id")
        val replyCommentId: String,
        @SerializedName("reply_root_comment_id")
        val replyRootCommentId: String,
        @SerializedName("reply_users")
        val replyUsers: List<String>,
        @SerializedName("root_comment_id")
        val rootCommentId: String,
        @SerializedName("at_users")
        private val at_users: List<String>,
        @SerializedName("topics")
        private val topics: List<String>
)
