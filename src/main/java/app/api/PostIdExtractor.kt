/*
 * Reads post_id from a map. A non-map input, a missing key or a non-string value throws at the
 * cast.
 */
package app.api

import io.reactivex.functions.Function

object PostIdExtractor : Function<Any, String> {
    val instance get() = this

    override fun apply(t: Any): String {
        val data = t as Map<*, *>
        return data["post_id"] as String
    }
}
