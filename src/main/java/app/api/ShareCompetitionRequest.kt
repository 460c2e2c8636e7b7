/*
 * Builds the shareCompetition API request from a competition id, an item string and share entries
 * converted to maps.
 */
package app.api

import app.competition.model.CompetitionShare
import app.flow.toDataMap

class ShareCompetitionRequest(id: String, item: String, share: List<CompetitionShare>) : ApiRequest(
    "shareCompetition", mapOf(
        "competition_id" to id,
        "item" to item,
        "list" to share.map { it.toDataMap() }
    )
)
