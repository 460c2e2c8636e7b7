/*
 * Returns the review model's rating, for use as a function value.
 */
package app.feed.post.review

object ExtractValue : (PostReviewModel) -> Int {

    override fun invoke(model: PostReviewModel): Int {
        return model.rating
    }
}
