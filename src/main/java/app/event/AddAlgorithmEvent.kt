/*
 * Value object holding a new algorithm's puzzle, case, tags, notes and remark, typed as both view
 * action and mutation.
 */
package app.event

import app.algorithm.AlgorithmList
import app.store2.Mutation
import app.store2.ViewAction

data class AddAlgorithmEvent(val puzzle: Int, val caseId: String, val finger: AlgorithmList, val tags: List<String>, val notes: List<String>, val remark: String): ViewAction, Mutation
