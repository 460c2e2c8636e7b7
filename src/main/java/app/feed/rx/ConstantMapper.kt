/*
 * Maps any Boolean emission to the fixed value given at construction.
 */
package app.feed.rx

import io.reactivex.functions.Function

class ConstantMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any = value
}
