/*
 * Mutation carrying one integer penalty; instances are equal when their penalties match.
 */
package app.event

import app.store2.Mutation

data class SetPenalty(val penalty: Int): Mutation
