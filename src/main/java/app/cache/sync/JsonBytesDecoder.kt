/*
 * Decodes downloaded bytes, read as UTF-8 text, into a JSON list of field lists using the shared
 * Gson.
 */
package app.cache.sync

import app.api.GsonHolder
import io.reactivex.functions.Function

internal object JsonBytesDecoder : Function<ByteArray, List<List<Any>>> {
    override fun apply(b: ByteArray): List<List<Any>> = GsonHolder.gson.fromJson(String(b), ListOfListsTypeToken().type)
}
