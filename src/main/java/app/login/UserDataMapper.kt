package app.login

import app.sync.SyncRepository

import io.reactivex.functions.Function

class UserDataMapper(
    private val repository: SyncRepository<*, *>
) : Function<List<Any?>, Any> {
    /**
     * Each raw list is mapped by repository.mapItem.
     */
    override fun apply(it: List<Any?>): Any = repository.mapItem(it)
}
