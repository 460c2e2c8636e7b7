/*
 * Row state for a user's competition results. list and flag are mutable, and a change to flag is
 * what makes the binder redraw the list.
 */
package app.competition.item

import app.store2.ViewModelState

data class UserCompetitionState(
    val userId: String,
    val competitionId: String,
    val title: String,
    var list: List<UserCompetitionItem>,
    var flag: Int = 0
) : ViewModelState {
  override fun toString(): String =
      "ItemUserCompetitionModel(userId=$userId, competitionId=$competitionId, title=$title, list=$list, flag=$flag)"
}
