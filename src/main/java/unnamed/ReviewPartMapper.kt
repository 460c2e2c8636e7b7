package unnamed

import app.api.AlgorithmPayloadBuilder
import app.model.topic.FirebaseReviewContent
import app.model.topic.FirebaseReviewServerContent
import app.model.topic.PostTagModel
import app.model2.ImageModel
import io.reactivex.functions.Function

/**
 * Builds the server content of one review part (0 pros, 1 cons, otherwise verdict) from its
 * uploaded images, its text and the payload of its attached algorithms.
 */
class ReviewPartMapper(
    private val part: Int,
    rating: Int,
    private val pros: FirebaseReviewContent,
    private val cons: FirebaseReviewContent,
    private val verdict: FirebaseReviewContent,
    topicId: String,
    productionId: String,
    postTags: List<PostTagModel>,
    contentIds: List<String>
) : Function<List<ImageModel>, FirebaseReviewServerContent> {
    override fun apply(images: List<ImageModel>): FirebaseReviewServerContent {
        val content = when (part) {
            0 -> pros
            1 -> cons
            else -> verdict
        }
        val payload = AlgorithmPayloadBuilder.buildPayload(content.algorithms)
        return FirebaseReviewServerContent(
            content.content, images, content.mentions, content.atUsers,
            payload.algorithms, payload.tags, payload.notes
        )
    }
}
