package app.api

/** Review request that only carries a rating */
class PostOnlyReviewRequest(
        productionId: String,
        rating: Int
) : ApiRequest("postOnlyReview", mapOf("rating" to rating, "production_id" to productionId))
