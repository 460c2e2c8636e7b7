/*
 * Reads "post_id" from a data map, giving null when it is absent or not a String.
 */
package app.api

import io.reactivex.functions.Function

object PostIdExtractor2 : Function<Map<String, Any?>, String?> {
    override fun apply(dataMap: Map<String, Any?>) = dataMap["post_id"] as? String
}
