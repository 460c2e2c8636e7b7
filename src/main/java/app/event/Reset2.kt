/*
 * Singleton with no payload that is both a view action and a mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

object Reset2 : ViewAction, Mutation
