/*
 * Carries a remark string as both a mutation and a view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetRemark(val remark: String) : Mutation, ViewAction
