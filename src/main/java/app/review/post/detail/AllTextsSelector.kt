/*
 * Joins a review post's pros, cons and verdict image lists, in that order, into one list.
 */
package app.review.post.detail

import app.model2.ImageModel

object AllTextsSelector : (ReviewPostData) -> List<ImageModel> {
    override fun invoke(post: ReviewPostData) = post.pros + post.cons + post.verdict
}
