/*
 * Update action that clears one event field of a Competition by writing null to it.
 */
package app.algorithm.dao

import com.milerix.app.box.Competition

class ResetCompetitionItem(private val itemKey: String) : (Competition) -> Unit {
    override fun invoke(item: Competition) {
        CompetitionInfo.setCompetitionItem(item, itemKey, null)
    }
}
