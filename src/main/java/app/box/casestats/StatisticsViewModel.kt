/*
 * Holds a StatisticsModel and keeps it in step with StatsCache updates. transformMutation merges
 * the view's own mutations with two update streams. One is filtered by SessionMatchFilter, mapped
 * through StatisticsFactory, and runs StatsResetConsumer on subscribe. The other matches this
 * model's statisticsKey and is wrapped as SetStatisticsInfo. The reduce method stores the incoming
 * statistics on the model in place.
 */
package app.box.casestats

import app.event.SetBooleanValue
import app.event.SetStatisticsInfo
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmCase
import app.chart.bar.StatsCache
import io.reactivex.Observable

class StatisticsViewModel(
    sessionId: String,
    case: AlgorithmCase
) : ModelHolder<StatisticsModel>(
    StatisticsModel(
        sessionId,
        case
    )
) {

    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        val statisticsModel = model as StatisticsModel
        // SetBooleanValue is accepted and changes nothing. Other mutations also leave the model as
        // it was.
        when (mutation) {
            is SetStatisticsInfo -> statisticsModel.statistics = mutation.statistics
            is SetBooleanValue -> Unit
        }
        // The same value is also stored in statisticsData, so both fields hold the latest
        // SetStatisticsInfo.
        when (mutation) {
            is SetStatisticsInfo -> statisticsModel.statisticsData = mutation.statistics
        }
        return statisticsModel
    }

    override fun transformMutation(mutation: Observable<Mutation>): Observable<Mutation> {
        val updates = StatsCache.updates
            .filter {
                // The key is read from the current model for each update, not captured when the
                // stream is built.
                it.key == currentModel().let {
                    it as StatisticsModel
                    it.statisticsKey
                }
            }
            .map(::SetStatisticsInfo)
        // StatsResetConsumer runs when the inner merge is subscribed. The key-matched updates are
        // merged outside that inner merge.
        return Observable.merge(
            Observable.merge(
                mutation,
                StatsCache.updates
                    .filter(SessionMatchFilter(this))
                    .map(FunctionAdapter(StatisticsFactory))
            ).doOnSubscribe(StatsResetConsumer(this)),
            updates
        )
    }
}
