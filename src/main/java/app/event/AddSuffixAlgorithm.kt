/*
 * A mutation carrying one AlgorithmNote to add as a suffix.
 */
package app.event

import app.store2.Mutation
import com.milerix.app.box.AlgorithmNote

data class AddSuffixAlgorithm(val note: AlgorithmNote) : Mutation
