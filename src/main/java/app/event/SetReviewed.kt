/*
 * A Mutation carrying a post id with its reviewed flag and rating.
 */
package app.event

import app.store2.Mutation

data class SetReviewed(val isReviewed: Boolean, val rating: Int, val postId: String) : Mutation
