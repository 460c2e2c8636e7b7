/*
 * Copies scrambles and count from a JoinCompetition result into the held CompetitionItemContent,
 * returning that same mutated object rather than a new one.
 */
package app.competition.item

import app.competition.model.JoinCompetition
import app.solve.model.CompetitionItemContent
import io.reactivex.functions.Function

class ItemScrambleLoader(private val item: CompetitionItemContent): Function<Any, Any> {
  override fun apply(obj: Any): Any {
    val result = obj as JoinCompetition
    item.scrambles = result.scrambles
    item.count = result.count
    return item
  }
}
