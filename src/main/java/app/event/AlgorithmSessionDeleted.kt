package app.event

import app.store2.Mutation

/**
 * A Mutation identifying the deleted session only by its id.
 */
data class AlgorithmSessionDeleted(val sessionId: String): Mutation
