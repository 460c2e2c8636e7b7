/*
 * Calls unfollowTopic with the id of the topic to unfollow.
 */
package app.api

class UnfollowTopicRequest(topicId: String) : ApiRequest(
  function = "unfollowTopic",
  arguments = mapOf(
    "topic_id" to topicId
  )
)
