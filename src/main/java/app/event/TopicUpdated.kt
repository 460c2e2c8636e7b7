/*
 * Mutation wrapping a topic model whose contents have been updated.
 */
package app.event

import app.model.topic.TopicModel
import app.store2.Mutation

data class TopicUpdated(val topic: TopicModel): Mutation
