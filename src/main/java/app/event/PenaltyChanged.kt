/*
 * Time and penalty pair, usable as both a mutation and a view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class PenaltyChanged(val time: Long, val penalty: Int): Mutation, ViewAction
