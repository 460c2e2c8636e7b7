/*
 * A mutation and view action carrying a topic's id and title.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class AddInitTopic(val id: String, val title: String) : Mutation, ViewAction
