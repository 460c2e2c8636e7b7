/*
 * Generic non-null int payload that serves as both mutation and view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetIntValue(val value: Int) : Mutation, ViewAction
