/*
 * Mutation bundling a competition id and an item string with their share list.
 */
package app.event

import app.competition.model.CompetitionShare
import app.store2.Mutation

data class CompetitionShareChanged(val competitionId: String, val item: String, val list: List<CompetitionShare>): Mutation
