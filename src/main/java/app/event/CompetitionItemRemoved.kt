/*
 * Mutation pairing a competition id with a string item, both compared by value.
 */
package app.event

import app.store2.Mutation

data class CompetitionItemRemoved(
    val competitionId: String,
    val item: String,
) : Mutation
