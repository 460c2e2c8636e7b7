/*
 * Carries the generic List<List<Any>> type so Gson can decode nested lists despite erasure.
 */
package app.cache.sync

import com.google.gson.reflect.TypeToken

internal class ListOfListsTypeToken : TypeToken<List<List<Any>>>()
