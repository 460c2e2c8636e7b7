/*
 * Empties a child's leftovers after each emission, because its list has already been emitted.
 */
package app.request

class EmptyCacheSetter<T>(private val request: BaseRequest<T>, private val owner: MultiRequest<T, *>) : io.reactivex.functions.Consumer<List<T>> {
    override fun accept(filter: List<T>) {
        owner.cachedItems[this.request] = listOf()
    }
}
