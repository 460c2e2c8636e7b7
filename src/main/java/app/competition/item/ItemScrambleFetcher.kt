/*
 * For the chosen item, fetches competition data through CompetitionItemSource while showing
 * loading on the action's context. It then copies scrambles and count into the same content object
 * via ItemScrambleLoader.
 */
package app.competition.item

import app.competition.items.CompetitionItemSource
import app.glide.composeLoadingWithContext
import app.solve.model.CompetitionItemContent
import io.reactivex.Observable
import io.reactivex.functions.Function

class ItemScrambleFetcher(private val binding: JoinCompetitionAction): Function<Any, Observable<*>> {
  override fun apply(obj: Any): Observable<*> {
    val content = obj as CompetitionItemContent
    return CompetitionItemSource(binding.competitionId, content.item).fetch().composeLoadingWithContext(binding.context)
        .map(ItemScrambleLoader(content))
  }

}
