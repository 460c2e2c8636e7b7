/*
 * A mutation carrying one AlgorithmNote to add as a prefix.
 */
package app.event

import app.store2.Mutation
import com.milerix.app.box.AlgorithmNote

data class AddPrefixAlgorithm(val note: AlgorithmNote) : Mutation
