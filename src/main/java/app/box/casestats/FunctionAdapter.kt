package app.box.casestats

import app.chart.bar.SessionStatistics
import io.reactivex.functions.Function

// The passed function is not used; values are always mapped by StatisticsFactory.
class FunctionAdapter(function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        // Any value that is not SessionStatistics throws ClassCastException.
        return StatisticsFactory.invoke(value as SessionStatistics)
    }
}
