/*
 * A mutation and view action carrying a list of MonthKey values.
 */
package app.event

import app.journal.model.MonthKey
import app.store2.Mutation
import app.store2.ViewAction

data class SetGithubMonths(val months: List<MonthKey>) : Mutation, ViewAction
