/*
 * Builds a key from a share row's platform and name. For example, platform 1 with name "abc" gives
 * "1,abc", so a change to either field changes the key.
 */
package app.competition.item

object ShareKeyMapper : (ItemShareCompetitionModel) -> String {
    override fun invoke(p1: ItemShareCompetitionModel): String = "${p1.platform},${p1.name}"
}
