/*
 * Describes a deletePost function call that sends the post id as post_id.
 */
package app.api

class DeletePostRequest(
        postId: String
) : ApiRequest(
        function = "deletePost",
        arguments = mapOf("post_id" to postId)
)
