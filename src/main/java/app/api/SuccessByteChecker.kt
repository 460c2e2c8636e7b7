/*
 * Reports whether a byte array, decoded as UTF-8, is exactly the text "success".
 */
package app.api

import io.reactivex.functions.Function

object SuccessByteChecker : Function<Any, Boolean> {
    val instance get() = this

    override fun apply(data: Any): Boolean {
        return (data as ByteArray).toString(Charsets.UTF_8) == "success"
    }
}
