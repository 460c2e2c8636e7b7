package app.box.casestats

import app.chart.bar.SessionStatistics
import app.store2.Mutation
import io.reactivex.functions.Function

// The passed function is not used; values are always mapped by StatisticsFactory.
class FunctionAdapter(function: (SessionStatistics) -> Mutation) : Function<SessionStatistics, Mutation> {
    override fun apply(value: SessionStatistics): Mutation {
        // Every value is a SessionStatistics from StatsCache.updates.
        return StatisticsFactory.invoke(value)
    }
}
