/*
 * Wraps a looked-up journal time in a SetLongValue for JournalItemViewModel's reducer.
 */
package app.items

import app.event.SetLongValue
import io.reactivex.functions.Function

object JournalSetLongMapper : Function<Long, SetLongValue> {
    override fun apply(t: Long): SetLongValue {
        return SetLongValue(t)
    }
}
