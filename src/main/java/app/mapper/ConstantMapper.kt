/*
 * An RxJava mapping function that maps any input to Unit, shared as one static instance.
 */
package app.mapper

import io.reactivex.functions.Function

class ConstantMapper : Function<Any, Unit> {

    companion object {
        @JvmField
        val INSTANCE = ConstantMapper()
    }

    override fun apply(t: Any) = Unit
}
