/*
 * Calls followUser with the id of the user to follow.
 */
package app.api

class FollowUserRequest(userId: String) : ApiRequest(
  function = "followUser",
  arguments = mapOf("user_id" to userId)
)
