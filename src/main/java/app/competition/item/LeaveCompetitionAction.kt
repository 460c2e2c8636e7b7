/*
 * Removes the owner's item from its competition through RemoveItemSource while showing loading on
 * the owner's context.
 */
package app.competition.item

import app.competition.items.RemoveItemSource
import app.glide.composeLoadingWithContext

class LeaveCompetitionAction(private val owner: CompetitionMenuAction): (() -> Unit) {
  override fun invoke() {
    RemoveItemSource(owner.competitionId, owner.item.item).fetch().composeLoadingWithContext(owner.context).subscribe()
  }

}
