/*
 * A mutation and view action carrying one integer solve count.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetSolveCount(val count: Int) : Mutation, ViewAction
