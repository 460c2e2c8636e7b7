/*
 * Update action that writes a fixed value into one event field of a Competition.
 */
package app.algorithm.dao

import com.milerix.app.box.Competition

class SetCompetitionItem(private val itemKey: String, private val value: Int) :
    (Competition) -> Unit {
    override fun invoke(item: Competition) {
        CompetitionInfo.setCompetitionItem(item, itemKey, value)
    }
}
