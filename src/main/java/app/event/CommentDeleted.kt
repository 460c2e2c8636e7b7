/*
 * Mutation that names a comment by its id together with its post id.
 */
package app.event

import app.store2.Mutation

data class CommentDeleted(val postId: String, val commentId: String) : Mutation
