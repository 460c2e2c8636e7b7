/*
 * Mutation and view action carrying an integer unread count.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class UnreadChanged(val unread: Int): Mutation, ViewAction
