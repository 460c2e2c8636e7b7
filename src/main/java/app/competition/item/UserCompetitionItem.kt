/*
 * One result line in a user's competition entry; avg uses -1 for DNF, and non-empty share enables
 * the reconstruction link.
 */
package app.competition.item

import app.competition.model.CompetitionShare

data class UserCompetitionItem(
    val item: String,
    val times: String,
    val avg: Long,
    var share: List<CompetitionShare>
) {
  override fun toString(): String =
      "ItemUserCompetitionItemModel(item=$item, times=$times, avg=$avg, share=$share)"
}
