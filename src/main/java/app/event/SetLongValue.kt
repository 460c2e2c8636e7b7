/*
 * Carries one Long value, usable as both Mutation and ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetLongValue(val value: Long) : Mutation, ViewAction
