/*
 * Reads "post_id" from a data map. A missing or non-String value makes the cast throw.
 */
package app.api

import io.reactivex.functions.Function

object PostIdNonNullExtractor : Function<Map<String, Any?>, String> {
    override fun apply(dataMap: Map<String, Any?>) = dataMap["post_id"] as String
}
