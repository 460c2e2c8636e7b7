/*
 * Payload-free singleton usable as both a mutation and a view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

object SyncEvent : Mutation, ViewAction
