/*
 * Maps any input to the fixed string given at construction, ignoring the input.
 */
package app.cube.cmll

import io.reactivex.functions.Function

class ConstantFunction<T : Any>(private val value: String) : Function<T, String> {
    override fun apply(o: T): String = value
}
