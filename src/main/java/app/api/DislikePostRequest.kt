/*
 * Describes a dislikePost function call that sends both post_id and post_user_id.
 */
package app.api

class DislikePostRequest(
        postId: String,
        postUserId: String
) : ApiRequest(
        function = "dislikePost",
        arguments = mapOf(
                "post_id" to postId,
                "post_user_id" to postUserId
        )
)
