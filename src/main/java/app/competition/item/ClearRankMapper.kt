/*
 * Turns each CompetitionCleared event into SetIds(null), so CompetitionStore2 clears its solve
 * times and average.
 */
package app.competition.item

import app.event.CompetitionCleared
import app.event.SetIds
import io.reactivex.functions.Function

internal object ClearRankMapper : Function<CompetitionCleared, SetIds> {
    override fun apply(it: CompetitionCleared): SetIds {
        return SetIds(null)
    }
}
