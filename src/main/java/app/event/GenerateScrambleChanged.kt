/*
 * Mutation carrying a single show flag as a data class value.
 */
package app.event

import app.store2.Mutation

data class GenerateScrambleChanged(
	val show: Boolean
) : Mutation
