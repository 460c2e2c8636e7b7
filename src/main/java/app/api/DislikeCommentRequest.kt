/*
 * Describes a dislikeComment function call that sends the comment id and the comment user id under
 * snake_case keys.
 */
package app.api

class DislikeCommentRequest(
        commentId: String,
        commentUserId: String
) : ApiRequest(
        function = "dislikeComment",
        arguments = mapOf(
                "comment_id" to commentId,
                "comment_user_id" to commentUserId
        )
)
