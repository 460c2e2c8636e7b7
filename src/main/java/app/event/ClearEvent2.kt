/*
 * A stateless singleton usable as both a view action and a mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

object ClearEvent2 : ViewAction, Mutation
