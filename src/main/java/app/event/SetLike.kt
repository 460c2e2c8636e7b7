/*
 * Mutation carrying the new like state as a single boolean flag.
 */
package app.event

import app.store2.Mutation

data class SetLike(val like: Boolean) : Mutation
