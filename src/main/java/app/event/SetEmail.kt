/*
 * A mutation and view action carrying one email address string.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetEmail(val email: String) : Mutation, ViewAction
