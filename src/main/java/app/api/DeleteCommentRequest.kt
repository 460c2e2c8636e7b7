/*
 * Calls deleteComment with the post id and comment id together.
 */
package app.api

class DeleteCommentRequest(postId: String, commentId: String) : ApiRequest(
  function = "deleteComment",
  arguments = mapOf("post_id" to postId, "comment_id" to commentId)
)
