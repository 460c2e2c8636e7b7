/*
 * Ignores its Unit input and always returns the value given at construction.
 */
package app.api

import io.reactivex.functions.Function

class ConstantValueMapper(private val value: String) : Function<Unit, String?> {
    override fun apply(it: Unit): String? {
        return value
    }
}
