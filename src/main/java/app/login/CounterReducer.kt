/*
 * Running counter for scan: each KeyedDataEntry adds one and each KeyedDataItem subtracts one.
 */
package app.login

import app.model.KeyedDataEntry
import app.model.KeyedDataItem
import app.model.KeyedValue
import io.reactivex.functions.BiFunction

object CounterReducer : BiFunction<Int, Any, Int> {
    override fun apply(t1: Int, t2: Any): Int {
        var count = t1
        // Every item must be a KeyedValue, or the cast throws; other KeyedValue kinds leave the
        // count as it is, e.g. 3 plus an entry gives 4.
        when(t2 as KeyedValue<*>) {
            is KeyedDataEntry<*> -> count++
            is KeyedDataItem<*> -> count--
        }
        return count
    }
}
