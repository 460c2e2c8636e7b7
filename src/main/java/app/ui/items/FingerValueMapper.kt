/*
 * Wraps a color picked for a KeySlot in a SetValue mutation.
 */
package app.ui.items

import app.event.SetValue
import app.store2.Mutation
import io.reactivex.functions.Function

object FingerValueMapper : Function<NullableColor, Mutation> {
    override fun apply(value: NullableColor): Mutation = SetValue(value)
}
