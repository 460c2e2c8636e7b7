/*
 * Payload-free singleton usable both as a mutation and as a view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

object RefreshEvent3 : Mutation, ViewAction
