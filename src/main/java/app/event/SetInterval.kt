/*
 * Mutation and view action carrying one integer interval, compared by value.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetInterval(val interval: Int) : Mutation, ViewAction
