/*
 * Bundles a review's text, its image list, the topic and user maps, the mention lists and named
 * PuzzleColorAlgorithm entries; @JvmField exposes each as a public field with no getter.
 */
package app.model.topic

import app.puzzle.color.PuzzleColorAlgorithm

data class FirebaseReviewContent(
        @JvmField val content: String,
        @JvmField val images: List<String>,
        @JvmField val topicMap: Map<String, String>,
        @JvmField val userMap: Map<String, String>,
        @JvmField val mentions: List<String>,
        @JvmField val atUsers: List<String>,
        @JvmField val algorithms: Map<String, PuzzleColorAlgorithm>
)
