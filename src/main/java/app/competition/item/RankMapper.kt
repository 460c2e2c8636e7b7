/*
 * Gives a ShareRecord's position, or -999 when none is set.
 */
package app.competition.item

internal object RankMapper : Function1<ShareRecord, Int> {
    override fun invoke(userCompetitionModel: ShareRecord): Int {
        return userCompetitionModel.position ?: -999
    }
}
