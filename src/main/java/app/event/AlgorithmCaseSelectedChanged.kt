/*
 * Mutation that carries one AlgorithmCase and compares by value as a data class.
 */
package app.event

import app.store2.Mutation
import com.milerix.app.box.AlgorithmCase

data class AlgorithmCaseSelectedChanged(val algorithmCase: AlgorithmCase) : Mutation
