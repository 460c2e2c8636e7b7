/*
 * Carries a list of algorithm items as both a mutation and a view action.
 */
package app.event

import app.algorithm.AlgorithmItem
import app.store2.Mutation
import app.store2.ViewAction

data class ShowMoreAlgorithm(val algorithms: List<AlgorithmItem<*>>) : Mutation, ViewAction
