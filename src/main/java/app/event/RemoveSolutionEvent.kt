/*
 * Carries one id string as both a view action and a mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class RemoveSolutionEvent(val id: String) : ViewAction, Mutation
