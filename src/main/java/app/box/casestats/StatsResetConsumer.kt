/*
 * On each accept, ignores the given Disposable and asks StatsCache to load statistics for the
 * current state's session and case key.
 */
package app.box.casestats

import app.chart.bar.StatsCache
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StatsResetConsumer(private val model: ModelHolder<*>) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        StatsCache.load((model.currentState() as SessionCaseModel).statisticsKey)
    }
}
