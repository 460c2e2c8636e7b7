/*
 * Mutation and view action pairing a case id with an integer progress.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetCaseProficiency(val caseId: String, val progress: Int): Mutation, ViewAction
