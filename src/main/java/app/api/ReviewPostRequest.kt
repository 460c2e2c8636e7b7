/*
 * Builds the argument map for the postReview callable function from a rating and three review
 * sections: pros, cons and verdict. Each section is turned into its own map. The mentions and
 * at-users of all three are merged into the topics and at_users lists.
 */
package app.api

import app.flow.AppConfig
import app.flow.toDataMap
import app.model.topic.FirebaseReviewServerContent
import app.model.topic.PostTagModel

/**
 * The merged lists keep first occurrences in pros, cons, verdict order: mentions ["x"], ["x", "y"]
 * and [] give topics ["x", "y"]. username falls back to an empty string when AppConfig.service is
 * null.
 */
private fun reviewPostBody(
	rating: Int,
	pros: FirebaseReviewServerContent,
	cons: FirebaseReviewServerContent,
	verdict: FirebaseReviewServerContent,
	topicMap: Map<String, String>,
	userMap: Map<String, String>,
	topicId: String,
	productionId: String,
	postTags: List<PostTagModel>,
	contentIds: List<String>
) = mapOf(
	"username" to (AppConfig.service?.description ?: ""),
	"rating" to rating,
	"pros" to pros.toMap(),
	"cons" to cons.toMap(),
	"verdict" to verdict.toMap(),
	"topic_map" to topicMap,
	"user_map" to userMap,
	"topic_id" to topicId,
	"topics" to (pros.mentions + cons.mentions + verdict.mentions)
		.distinct(),
	"at_users" to (pros.atUsers + cons.atUsers + verdict.atUsers)
		.distinct(),
	"production_id" to productionId,
	"post_tags" to postTags.map { it.toDataMap() },
	"content_ids" to contentIds,
)

/**
 * Keeps none of its parameters as properties; they only feed reviewPostBody.
 */
class ReviewPostRequest(
	rating: Int,
	pros: FirebaseReviewServerContent,
	cons: FirebaseReviewServerContent,
	verdict: FirebaseReviewServerContent,
	topicMap: Map<String, String>,
	userMap: Map<String, String>,
	topicId: String,
	productionId: String,
	postTags: List<PostTagModel>,
	contentIds: List<String>
) : ApiRequest(
	function = "postReview",
	arguments = reviewPostBody(
		rating = rating,
		pros = pros,
		cons = cons,
		verdict = verdict,
		topicMap = topicMap,
		userMap = userMap,
		topicId = topicId,
		productionId = productionId,
		postTags = postTags,
		contentIds = contentIds
	)
)
