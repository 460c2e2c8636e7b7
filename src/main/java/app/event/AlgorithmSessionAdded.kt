/*
 * Store mutation carrying one string id and compared by value as a data class.
 */
package app.event

import app.store2.Mutation

data class AlgorithmSessionAdded(val id: String) : Mutation
