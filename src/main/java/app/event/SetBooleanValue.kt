/*
 * Mutation and view action carrying one boolean value and nothing else.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetBooleanValue(val value: Boolean): Mutation, ViewAction
