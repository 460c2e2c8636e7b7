package app.api

import app.competition.model.CompetitionTime

/**
 * The confirmCompetition call under the names its callers use: the competition, its item, the
 * round count and the entry to store.
 */
fun ConfirmCompetitionRequest(competitionId: String, competitionItem: String, round: Int, comp: CompetitionTime) =
    ConfirmCompetitionRequest(id = competitionId, item = competitionItem, count = round, model = comp)
