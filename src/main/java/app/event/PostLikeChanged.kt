/*
 * Mutation recording whether the post with this id is liked.
 */
package app.event

import app.store2.Mutation

data class PostLikeChanged(val postId: String, val like: Boolean) : Mutation
