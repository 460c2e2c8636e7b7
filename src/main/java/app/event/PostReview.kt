/*
 * View action bundling the pros, cons and verdict PostContent parts of a review.
 */
package app.event

import app.feed.post.review.PostContent
import app.store2.ViewAction

data class PostReview(
    val pros: PostContent,
    val cons: PostContent,
    val verdict: PostContent,
) : ViewAction
