/*
 * Mutation carrying a nullable id list; not a data class, so equality is by reference.
 */
package app.event

import app.store2.Mutation

class SetIds(
	val ids: List<Long>?
) : Mutation
