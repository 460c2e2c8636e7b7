/*
 * Calls followTopic with the id of the topic to follow.
 */
package app.api

class FollowTopicRequest(topicId: String) : ApiRequest(
  function = "followTopic",
  arguments = mapOf(
    "topic_id" to topicId
  )
)
