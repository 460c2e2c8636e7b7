/*
 * Data class carrying an Int penalty; it serves as both a Mutation and a ViewAction, and instances
 * compare by value.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class ChangedPenalty(val penalty: Int) : Mutation, ViewAction
