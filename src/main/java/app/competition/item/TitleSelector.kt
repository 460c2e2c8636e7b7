/*
 * Selects a UserCompetitionState's title for the row's title text.
 */
package app.competition.item

object TitleSelector: ((UserCompetitionState) -> String) {
  override fun invoke(state: UserCompetitionState): String = state.title

}
