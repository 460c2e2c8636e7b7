/*
 * Carries an index, usable both as a Mutation and as a ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetNavigationItem(
	val index: Int
) : Mutation, ViewAction
