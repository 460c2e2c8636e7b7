/*
 * Selects the integer rating of a review post, which ReviewBinder feeds to StarRatingUpdater.
 */
package app.review.post.detail

object RatingGetter : (ReviewPostData) -> Int {
    override fun invoke(post: ReviewPostData): Int {
        return post.rating
    }
}
