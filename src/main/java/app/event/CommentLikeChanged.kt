/*
 * Mutation recording a comment id together with its new like flag, compared by value.
 */
package app.event

import app.store2.Mutation

data class CommentLikeChanged(val commentId: String, val like: Boolean) : Mutation
