/*
 * Data class carrying an Int category, usable as both a Mutation and a ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetCategory(val category: Int) : Mutation, ViewAction
