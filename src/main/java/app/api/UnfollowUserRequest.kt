/*
 * Calls unfollowUser with the id of the user to unfollow.
 */
package app.api

class UnfollowUserRequest(userId: String) : ApiRequest(
  function = "unfollowUser",
  arguments = mapOf("user_id" to userId)
)
