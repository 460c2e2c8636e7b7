/*
 * Carries a password string, usable both as a Mutation and as a ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetPassword(
	val password: String
) : Mutation, ViewAction
