/*
 * Carries one integer count as both a mutation and a view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetSessionCount(val count: Int) : Mutation, ViewAction
