/*
 * Carries an arrow flag, usable both as a Mutation and as a ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetArrowModel(
	val arrow: Boolean
) : Mutation, ViewAction
