/*
 * Mutation that bundles an AlgorithmList with its string id and a case id.
 */
package app.event

import app.algorithm.AlgorithmList
import app.store2.Mutation

data class AlgorithmDataChanged(
    val id: String,
    val algorithm: AlgorithmList,
    val caseId: String,
) : Mutation
