package app.login

import app.model.KeyedDataEntry
import app.model.KeyedDataItem
import app.model.KeyedValue
import io.reactivex.functions.BiFunction

// Running count: added entries raise it, removed items lower it.
internal object CounterAdjuster : BiFunction<Int, Any, Int> {
    /**
     * Other KeyedValue types leave the count unchanged. There is no floor, so 0 with an item gives
     * -1; 2 with an entry gives 3.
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
