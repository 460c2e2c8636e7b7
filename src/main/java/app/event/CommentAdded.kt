/*
 * Mutation that pairs a CommentModel with the id of the post it belongs to.
 */
package app.event

import app.model.topic.CommentModel
import app.store2.Mutation

data class CommentAdded(val postId: String, val comment: CommentModel) : Mutation
