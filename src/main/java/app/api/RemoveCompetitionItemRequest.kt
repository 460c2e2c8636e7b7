/*
 * Names the removeCompetitionItem call, with competition_id and item as its parameters.
 */
package app.api

class RemoveCompetitionItemRequest(competitionId: String, item: String) : ApiRequest("removeCompetitionItem", mapOf("competition_id" to competitionId, "item" to item))
