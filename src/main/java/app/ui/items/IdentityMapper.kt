/*
 * Passes a SetValue<Int> through unchanged, widening its type to Mutation for the stream.
 */
package app.ui.items

import app.event.SetValue
import app.store2.Mutation
import io.reactivex.functions.Function

object IdentityMapper : Function<SetValue<Int>, Mutation> {
    override fun apply(value: SetValue<Int>): Mutation {
        return value
    }
}
