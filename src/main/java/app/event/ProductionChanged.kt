/*
 * Mutation and view action with an optional boolean that defaults to null.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class ProductionChanged(val production: Boolean? = null): ViewAction, Mutation
