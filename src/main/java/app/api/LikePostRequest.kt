/*
 * A request for the "likePost" callable function. It sends the post id and post author id, plus
 * AppConfig.service's description as username, or an empty string when service is null.
 */
package app.api

import app.flow.AppConfig

class LikePostRequest(
    postId: String,
    postUserId: String
) : ApiRequest(
    function = "likePost",
    arguments = postParams(
        postId = postId,
        postUserId = postUserId
    )
) {
    private companion object {
        fun postParams(
            postId: String,
            postUserId: String
        ) = mapOf(
            "username" to (AppConfig.service?.description ?: ""),
            "post_id" to postId,
            "post_user_id" to postUserId
        )
    }
}
