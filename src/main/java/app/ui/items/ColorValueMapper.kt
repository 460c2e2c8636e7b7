/*
 * Wraps a picked NullableColor in a SetValue mutation for the item's store.
 */
package app.ui.items

import app.event.SetValue
import app.store2.Mutation
import io.reactivex.functions.Function

object ColorValueMapper : Function<NullableColor, Mutation> {
    override fun apply(value: NullableColor): Mutation = SetValue(value)
}
