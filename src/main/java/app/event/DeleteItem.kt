/*
 * A mutation and view action holding the position of an item to delete.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class DeleteItem(val position: Int) : Mutation, ViewAction
