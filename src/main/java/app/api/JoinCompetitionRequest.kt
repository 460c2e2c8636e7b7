/*
 * Describes a joinCompetition function call that sends the competition id together with the item
 * string.
 */
package app.api

class JoinCompetitionRequest(
        competitionId: String,
        item: String
) : ApiRequest(
        function = "joinCompetition",
        arguments = mapOf(
                "competition_id" to competitionId,
                "item" to item
        )
)
