/*
 * Holds the optional result of a comment: its id, content, at_users and topics, each null until
 * set.
 */
package app.model.topic

import com.google.gson.annotations.SerializedName

data class CommentResultModel(
        @SerializedName("comment_id")
        var comment_id: String? = null,

        @SerializedName("content")
        var content: String? = null,

        @SerializedName("at_users")
        var at_users: List<String>? = null,

        @SerializedName("topics")
        var topics: List<String>? = null
)
