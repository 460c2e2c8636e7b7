/*
 * Packs the fields of a normal post into the argument map for the postNormalPost callable
 * function. normalPostBody turns images and the algorithm, tag, note and post-tag models into maps
 * and merges the optional post tag's ids into content_ids. NormalPostRequest passes that map to
 * ApiRequest.
 */
package app.api

import app.flow.AppConfig
import app.flow.toDataMap
import app.model.topic.AlgorithmNormalPostData
import app.model.topic.PostAlgorithmNoteModel
import app.model.topic.PostAlgorithmTagModel
import app.model.topic.PostTagModel
import app.model2.ImageModel

/**
 * username is taken from the description of AppConfig.service, or an empty string when service is
 * null.
 */
private fun normalPostBody(
	type: Int,
	content: String,
	images: List<ImageModel>,
	topicMap: Map<String, String>,
	userMap: Map<String, String>,
	topics: List<String>,
	atUsers: List<String>,
	algorithms: List<AlgorithmNormalPostData>,
	tags: List<PostAlgorithmTagModel>,
	notes: List<PostAlgorithmNoteModel>,
	contentIds: List<String>,
	postTag: PostTagModel?,
	productionId: String
) = mapOf(
	"type" to type,
	"username" to (AppConfig.service?.description ?: ""),
	"content" to content,
	"images" to images.map { it.toMap() },
	"topic_map" to topicMap,
	"user_map" to userMap,
	"topics" to topics,
	"at_users" to atUsers,
	"algorithms" to algorithms.map { it.toDataMap() },
	"tags" to tags.map { it.toDataMap() },
	"notes" to notes.map { it.toDataMap() },
	"post_tags" to emptyList<Any>(),
	"content_ids" to (postTag?.let {
		// The tag's ids are appended and duplicates removed, keeping first occurrences: contentIds
		// ["a", "b"] with contentId "b" and id "t" gives ["a", "b", "t"].
		val tagContentIds = listOf(it.contentId, it.id)
		(contentIds + tagContentIds).distinct()
	} ?: contentIds),
	"post_tags" to listOfNotNull(postTag).map { it.toDataMap() },
	"production_id" to productionId
)

/**
 * Keeps none of its parameters as properties; they only feed normalPostBody.
 */
class NormalPostRequest(
	type: Int,
	content: String,
	images: List<ImageModel>,
	topicMap: Map<String, String>,
	userMap: Map<String, String>,
	topics: List<String>,
	atUsers: List<String>,
	algorithms: List<AlgorithmNormalPostData>,
	tags: List<PostAlgorithmTagModel>,
	notes: List<PostAlgorithmNoteModel>,
	contentIds: List<String>,
	postTag: PostTagModel?,
	productionId: String
) : ApiRequest(
	function = "postNormalPost",
	arguments = normalPostBody(
		type = type,
		content = content,
		images = images,
		topicMap = topicMap,
		userMap = userMap,
		topics = topics,
		atUsers = atUsers,
		algorithms = algorithms,
		tags = tags,
		notes = notes,
		contentIds = contentIds,
		postTag = postTag,
		productionId = productionId
	)
)
