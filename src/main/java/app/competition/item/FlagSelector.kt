/*
 * Selects a UserCompetitionState's flag, whose changes trigger rebuilding the item list.
 */
package app.competition.item

object FlagSelector: ((UserCompetitionState) -> Int) {
  override fun invoke(state: UserCompetitionState): Int = state.flag

}
