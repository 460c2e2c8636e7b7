/*
 * Immutable Mutation holding a single String id, compared by value.
 */
package app.event

import app.store2.Mutation

data class AlgorithmTagDeleted(val id: String) : Mutation
