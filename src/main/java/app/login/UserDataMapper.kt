/*
 * Casts the item to a list and returns the repository's mapItem result for it; any non-list input
 * fails the cast.
 */
package app.login

import app.sync.SyncRepository

import io.reactivex.functions.Function

class UserDataMapper(
    private val repository: SyncRepository<*, *>
) : Function<Any, Any> {
    override fun apply(it: Any): Any = repository.mapItem(it as List<Any?>)
}
