/*
 * A Mutation and ViewAction carrying an algorithm item and an undo flag that defaults to false.
 */
package app.event

import app.algorithm.AlgorithmItem
import app.store2.Mutation
import app.store2.ViewAction

data class AddAlgorithm(val algorithm: AlgorithmItem<*>, val undo: Boolean = false) : Mutation, ViewAction
