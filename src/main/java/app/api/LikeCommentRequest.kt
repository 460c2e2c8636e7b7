/*
 * A request for the "likeComment" callable function. Its companion builds the arguments from the
 * post, comment and comment author ids, plus a username.
 */
package app.api

import app.flow.AppConfig

class LikeCommentRequest(
    postId: String,
    commentId: String,
    commentUserId: String
) : ApiRequest(
    function = "likeComment",
    arguments = commentParams(
        postId = postId,
        commentId = commentId,
        commentUserId = commentUserId
    )
) {
    private companion object {
        fun commentParams(
            postId: String,
            commentId: String,
            commentUserId: String
        ): Map<String, Any> {
            // The username falls back to an empty string when AppConfig.service is null, so no
            // value in the map is null.
            return mapOf(
                "username" to (AppConfig.service?.description ?: ""),
                "post_id" to postId,
                "comment_id" to commentId,
                "comment_user_id" to commentUserId
            )
        }
    }
}
