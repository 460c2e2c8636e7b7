/*
 * Defines a paged request whose pages come from action and may be written to a file cache.
 * Subclasses supply a page by overriding any link of the chain action, fetchPage, fetch,
 * createObservable. cachedAction runs CacheWriter on each page, then observeCache turns pages into
 * item lists and picks error handling by state.
 */
package app.request

import app.data.DataList
import app.storage.FileCache
import app.flow.catchErrorWithRetry
import io.reactivex.Observable

abstract class BaseRequest<T>(private val cache: FileCache<T>? = null) {
    /**
     * The value 1 or 2 selects one of the two catchErrorWithRetry modes in observeCache; any other
     * value leaves errors unhandled.
     */
    private var state = 1

    /**
     * Holds the extra of the latest page; while it is null, CacheWriter writes the next page to
     * the cache.
     */
    var data: Any? = null
    /**
     * One page of the request; tasks give it as action(), fetchPage() or fetch().
     */
    open fun action(): Observable<DataList<T>> = fetchPage()

    open fun fetchPage(): Observable<DataList<T>> = fetch()

    open fun fetch(): Observable<DataList<T>> = createObservable()

    /**
     * Throws as soon as it is called, before any Observable exists, so the error handling in
     * observeCache never sees this error.
     */
    open fun createObservable(): Observable<DataList<T>> = throw UnsupportedOperationException("${javaClass.name} defines no action")

    open fun transformData(it: Any?): Any? {
        return null
    }

    open fun storeData(it: DataList<T>) {
        // A page with a null extra leaves the previous data in place.
        it.extra?.let {
            data = it
        }
    }

    open fun fetchAll(): List<T> = getCache()?.readList()
        ?: listOf()

    /**
     * The file cache, under the name some requests override it by.
     */
    open val sourceKey: FileCache<T>? get() = commentCache

    open val commentCache: FileCache<T>? get() = cache

    open fun getCache(): FileCache<T>? = sourceKey

    open fun cachedAction(): Observable<DataList<T>> {
        return this.action()
            .doOnNext(CacheWriter(this))
            .doOnNext(
            {
                it.items.forEach { item ->
                    transformData(item)
                }
            })
    }

    open fun clear() {
        data = null
    }

    /**
     * A request is equal to a FileCache that equals getCache(), and hashCode uses the cache's hash
     * to match.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is FileCache<*> -> other == getCache()
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return getCache()?.hashCode() ?: super.hashCode()
    }

    open fun getState(): Int {
        return state
    }

    open fun setState(state: Int) {
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    open fun observeCache(): Observable<List<T>> {
        return cachedAction().map(DataExtractor as (DataList<T>) -> List<T>).compose { upstream ->
            when (getState()) {
                1 -> upstream.catchErrorWithRetry(false)
                2 -> upstream.catchErrorWithRetry(true)
                else -> upstream
            }
        }
    }
}
