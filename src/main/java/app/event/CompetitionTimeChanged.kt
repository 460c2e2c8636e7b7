/*
 * Mutation carrying an id with its new time and penalty values.
 */
package app.event

import app.store2.Mutation

data class CompetitionTimeChanged(
	val id: String,
	val time: Long,
	val penalty: Int
) : Mutation
