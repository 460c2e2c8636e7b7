package app.feed.post.review

import app.model.topic.FirebaseReviewContent
import app.puzzle.color.PuzzleColorAlgorithm

/**
 * What one content editor holds when posting: the text, the picked image paths, the tagged topics
 * and users (the maps go from title or name to id) and the attached algorithms.
 */
data class PostContent(
    val content: String,
    val images: List<String>,
    val topicMap: Map<String, String>,
    val userMap: Map<String, String>,
    val topics: List<String>,
    val atUsers: List<String>,
    val algorithms: Map<String, PuzzleColorAlgorithm>
) {
    /**
     * Ids of the topics tagged in the text; a topic missing from topicMap is skipped.
     */
    val contentIds: List<String>
        get() = topics.mapNotNull { topicMap[it] }

    /**
     * The same content as one part of a review.
     */
    fun toModel(): FirebaseReviewContent =
        FirebaseReviewContent(content, images, topicMap, userMap, topics, atUsers, algorithms)
}
