/*
 * Mutation carrying a single sync flag and compared by value.
 */
package app.event

import app.store2.Mutation

data class SetSync(val sync: Boolean) : Mutation
