/*
 * Carries one integer duration as both a mutation and a view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetDuration(val duration: Int) : Mutation, ViewAction
