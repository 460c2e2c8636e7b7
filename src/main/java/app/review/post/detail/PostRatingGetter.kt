/*
 * Selects the integer rating of a review post, which ReviewDetailBinder feeds to StarRatingBinder.
 */
package app.review.post.detail

object PostRatingGetter : (ReviewPostData) -> Int {
    override fun invoke(post: ReviewPostData): Int {
        return post.rating
    }
}
