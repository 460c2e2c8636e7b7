/*
 * Replaces every Boolean emission, true or false, with the same stored value.
 */
package app.feed.rx

import io.reactivex.functions.Function

class ConstantOutputMapper(
    private val value: Any
) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any = value
}
