/*
 * Mutation carrying the algorithm tag value after it has changed.
 */
package app.event

import com.milerix.app.box.AlgorithmTag
import app.store2.Mutation

data class AlgorithmTagChanged(val tag: AlgorithmTag) : Mutation
