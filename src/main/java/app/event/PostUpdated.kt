/*
 * Mutation wrapping a post model whose contents have been updated.
 */
package app.event

import app.model.topic.PostModel
import app.store2.Mutation

data class PostUpdated(val post: PostModel): Mutation
