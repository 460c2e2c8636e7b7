/*
 * Plain data class, neither a Mutation nor a ViewAction, holding a post id, a review flag and a
 * rating.
 */
package app.event

data class PostNewPostSuccess(val postId: String, val isReview: Boolean, val rating: Int)
