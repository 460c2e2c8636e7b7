/*
 * Mutation and view action wrapping a single TopicModel value.
 */
package app.event

import app.model.topic.TopicModel
import app.store2.Mutation
import app.store2.ViewAction

data class SetTopic(val topic: TopicModel): Mutation, ViewAction
