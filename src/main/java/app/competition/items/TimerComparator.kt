/*
 * Orders competition times by ascending average using compareValues.
 */
package app.competition.items

import app.competition.model.CompetitionTime

class TimerComparator : Comparator<CompetitionTime> {

    override fun compare(o1: CompetitionTime, o2: CompetitionTime) = compareValues(o1.avg, o2.avg)
}
