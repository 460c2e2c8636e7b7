/*
 * A function named like the class builds app.competition's request, passing the nullable ids and
 * shares unchanged.
 */
package core.app.main.api.request.competition

import app.competition.model.CompetitionShare

fun AddCompetitionShareRequest(competitionId: String?, item: String?, shares: List<CompetitionShare>) =
    app.competition.items.AddCompetitionShareRequest(competitionId, item, shares)
