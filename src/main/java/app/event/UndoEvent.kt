/*
 * A stateless singleton that is only a mutation, not a view action.
 */
package app.event

import app.store2.Mutation

object UndoEvent : Mutation
