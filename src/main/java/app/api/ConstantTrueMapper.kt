/*
 * Maps any map, whatever its contents, to true.
 */
package app.api

import io.reactivex.functions.Function

object ConstantTrueMapper : Function<Map<*, *>, Boolean> {
    override fun apply(it: Map<*, *>): Boolean {
        return true
    }
}
