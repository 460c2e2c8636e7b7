/*
 * A mutation pairing a post id string with one CommentModel value.
 */
package app.event

import app.model.topic.CommentModel
import app.store2.Mutation

data class ReplyAdded(val postId: String, val comment: CommentModel) : Mutation
