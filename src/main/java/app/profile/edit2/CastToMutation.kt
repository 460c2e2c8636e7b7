/*
 * Casts each emitted value to Mutation, throwing ClassCastException for any other type.
 */
package app.profile.edit2

import app.store2.Mutation
import io.reactivex.functions.Function

object CastToMutation : Function<Any, Mutation> {
    override fun apply(it: Any) = it as Mutation
}
