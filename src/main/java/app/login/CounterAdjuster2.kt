package app.login

import app.model.KeyedDataEntry
import app.model.KeyedDataItem
import app.model.KeyedValue
import io.reactivex.functions.BiFunction

// Running count: added entries raise it, removed items lower it.
internal object CounterAdjuster2 : BiFunction<Int, Any, Int> {
    /**
     * Non-matching KeyedValue types keep the count. No floor: 1 with an item gives 0, then -1.
     */
    override fun apply(t1: Int, value: Any): Int {
        var count = t1
        when (value as KeyedValue<*>) {
            is KeyedDataEntry<*> -> count += 1
            is KeyedDataItem<*> -> count -= 1
        }
        return count
    }
}
