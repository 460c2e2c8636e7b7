/*
 * Mutation carrying one integer status for timer initialization.
 */
package app.event

import app.store2.Mutation

data class InitTimer(val status: Int) : Mutation
