/*
 * Carries a name string, usable both as a Mutation and as a ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetName(
	val name: String
) : Mutation, ViewAction
