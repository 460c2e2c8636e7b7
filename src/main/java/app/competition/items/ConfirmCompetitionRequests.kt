package app.competition.items

import app.api.ConfirmCompetitionRequest
import app.competition.model.CompetitionTime

/**
 * The confirmCompetition call under the names the upload gives its parts: the competition, its
 * item, the round count and the entry to store.
 */
internal fun ConfirmCompetitionRequest(competitionId: String, competitionItem: String, round: Int, comp: CompetitionTime) =
    ConfirmCompetitionRequest(id = competitionId, item = competitionItem, count = round, model = comp)
