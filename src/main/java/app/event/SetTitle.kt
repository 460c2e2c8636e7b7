/*
 * Carries a title string, usable both as a Mutation and as a ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetTitle(
	val title: String
) : Mutation, ViewAction
