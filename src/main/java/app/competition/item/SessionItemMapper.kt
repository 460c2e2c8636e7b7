/*
 * Builds join content from an emitted session id. The action's sessionId becomes the item and the
 * emitted id becomes the session. Scrambles and count start empty until ItemScrambleLoader fills
 * them.
 */
package app.competition.item

import app.solve.model.CompetitionItemContent
import io.reactivex.functions.Function

class SessionItemMapper(val request: JoinCompetitionAction): Function<Any, Any> {
  override fun apply(item: Any): Any {
    val sid = item as String
    return CompetitionItemContent(
        item = request.sessionId,
        sessionId = sid,
        scrambles = emptyList(),
        count = 0
    )
  }
}
