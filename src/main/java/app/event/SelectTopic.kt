/*
 * A mutation carrying the id and title of a selected topic.
 */
package app.event

import app.store2.Mutation

data class SelectTopic(val id: String, val title: String) : Mutation
