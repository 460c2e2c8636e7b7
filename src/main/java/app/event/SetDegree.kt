/*
 * Carries one integer degree as both a mutation and a view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetDegree(val degree: Int) : Mutation, ViewAction
