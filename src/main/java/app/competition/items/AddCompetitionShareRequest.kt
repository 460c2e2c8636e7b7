package app.competition.items

import app.competition.model.CompetitionShare

/**
 * Saves the share links of one competition item, from the ids the share screen was opened with.
 */
fun AddCompetitionShareRequest(competitionId: String?, item: String?, shares: List<CompetitionShare>) =
    ShareCompetitionSource(competitionId!!, item!!, shares)
