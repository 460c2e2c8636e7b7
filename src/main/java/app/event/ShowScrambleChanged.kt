/*
 * Mutation carrying one boolean show flag, compared by value.
 */
package app.event

import app.store2.Mutation

data class ShowScrambleChanged(val show: Boolean): Mutation
