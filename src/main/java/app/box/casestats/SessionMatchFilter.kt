/*
 * Passes only statistics whose key equals the current state's key. The state must be a
 * SessionCaseModel.
 */
package app.box.casestats

import app.chart.bar.SessionStatistics
import io.reactivex.functions.Predicate

class SessionMatchFilter(private val model: ModelHolder<*>) : Predicate<SessionStatistics> {
    override fun test(statistics: SessionStatistics): Boolean {
        return statistics.key == (model.currentState() as SessionCaseModel).statisticsKey
    }
}
