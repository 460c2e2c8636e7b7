/*
 * Mutation carrying the identifier of an algorithm session that was deleted.
 */
package app.event

import app.store2.Mutation

data class AlgorithmSessionDeleted(@JvmField val sessionId: String): Mutation
