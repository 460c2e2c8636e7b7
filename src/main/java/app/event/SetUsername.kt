/*
 * Mutation and view action carrying one username string.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetUsername(val username: String): Mutation, ViewAction
