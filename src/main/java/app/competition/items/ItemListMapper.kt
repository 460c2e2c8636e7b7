/*
 * Filters out deleted times, sorts and rotates them, stores the result on the
 * CompetitionTimesSource, and reports the signed-in user's position through onLoaded.
 */
package app.competition.items

import app.competition.model.CompetitionTime
import app.migration.SessionManager
import io.reactivex.functions.Function

class ItemListMapper(val state: CompetitionTimesSource) : Function<List<CompetitionTime>, List<CompetitionTime>> {
    override fun apply(it: List<CompetitionTime>): List<CompetitionTime> {
        var times = (it as List<CompetitionTime>).filter { it.deleted != true }.sortedWith(CompetitionTimeComparator())
        // Rotate the list so that it starts at the first entry with a positive average
        val myIndex = times.indexOfFirst { it.avg > 0 }
        // For averages [0, 0, 5, 3] after sorting, myIndex is 2 and the result is [5, 3, 0, 0]. An
        // index of 0 or -1 leaves the list as it is.
        if (myIndex > 0) {
            val loses = times.subList(myIndex, times.size)
            val wins = times.subList(0, myIndex)
            times = loses + wins
        }
        state.cachedTimes = times
        val me = SessionManager.currentUser
        // The pair is the user's index in the rotated list and their entry. It is null when nobody
        // is signed in or the user has no entry.
        val myRank = if (me != null) {
            val index = times.indexOfFirst { it.userId == SessionManager.userId }
            if (index >= 0) index to times[index] else null
        } else null
        state.onLoaded(myRank)
        return times
    }
}
