/*
 * Builds the confirmCompetition call from a competition id, item, count and the CompetitionTime
 * flattened by toDataMap.
 */
package app.api

import app.competition.model.CompetitionTime
import app.flow.toDataMap

class ConfirmCompetitionRequest(
  id: String,
  item: String,
  count: Int,
  model: CompetitionTime
) : ApiRequest(
  function = "confirmCompetition",
  arguments = mapOf(
    "competition_id" to id,
    "item" to item,
    "count" to count,
    "data" to model.toDataMap()
  )
)
