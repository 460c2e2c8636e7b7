/*
 * Wraps a looked-up Long time in a SetLongValue mutation for the Github item's refresh pipeline.
 */
package app.items

import app.event.SetLongValue
import io.reactivex.functions.Function

object DateSetLongMapper : Function<Long, SetLongValue> {
    override fun apply(t: Long): SetLongValue {
        return SetLongValue(t)
    }
}
