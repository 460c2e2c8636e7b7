package app.request

import app.flow.AppConfig
import app.flow.catchErrorWithRetry
import app.flow.postEvent
import app.storage.FileCache
import io.reactivex.Observable

/**
 * Single-value counterpart of BaseRequest: cachedAction writes the value to the file cache and
 * posts every item from itemsOf.
 */
abstract class CacheBackedRequest<T>(private val cache: FileCache<*>? = null) {
    open fun itemsOf(it: T): List<Any> {
        return listOf()
    }

    /**
     * Fixed at 1 with no setter, so getState() returns 1 unless overridden.
     */
    private val state = 1

    /**
     * The request itself; tasks give it as action(), action2() or fetch().
     */
    open fun action(): Observable<T> = action2()

    open fun action2(): Observable<T> = fetch()

    open fun fetch(): Observable<T> = createObservable()

    open fun createObservable(): Observable<T> = throw UnsupportedOperationException("${javaClass.name} defines no action")

    open fun getCachedData(): Any? {
        // Returns null only when the data is fresh and AppConfig.service is null; every other case
        // reads the cache.
        return when {
            !isFresh -> cache?.read()
            AppConfig.service == null -> null
            else -> cache?.read()
        }
    }

    fun cachedAction(): Observable<T> {
        return action()
        .doOnNext({
            @Suppress("UNCHECKED_CAST")
            (cache as FileCache<T>?)?.write(it)
            // itemsOf defaults to an empty list, so nothing is posted unless it is overridden.
            itemsOf(it).forEach { item ->
                postEvent(item)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    open fun observe(): Observable<T> {
        // Stale data, or fresh data with a service, runs cachedAction; fresh data without a
        // service returns Observable.empty() and makes no request.
        return when {
            !isFresh -> {
                cachedAction()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose { upstream ->
                        when (getState()) {
                            1 -> upstream.catchErrorWithRetry(false)
                            // State 2 hands errors to ErrorLogger, which posts a FailedToast.
                            2 -> upstream
                                .doOnError(ErrorLogger)
                                .onErrorResumeNext(io.reactivex.Observable.empty<T>())
                            else -> upstream
                        }
                    }
            }
            AppConfig.service == null -> {
                io.reactivex.Observable.empty<T>()
            }
            else -> {
                cachedAction()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose { upstream ->
                        when (getState()) {
                            1 -> upstream.catchErrorWithRetry(false)
                            2 -> upstream
                                .doOnError(ErrorLogger)
                                .onErrorResumeNext(io.reactivex.Observable.empty<T>())
                            else -> upstream
                        }
                    }
            }
        }
    }

    /**
     * The request as callers start it (execute, request, load, get or observable): observe(), unless a subclass
     * guards execute().
     */
    open fun execute(): Observable<T> = observe()

    fun build(): Observable<T> = execute()

    fun toObservable(): Observable<T> = execute()

    fun request(): Observable<T> = execute()

    fun load(): Observable<T> = execute()

    fun get(): Observable<T> = execute()

    fun observable(): Observable<T> = execute()

    /**
     * The value cached by the last completed request, or null.
     */
    @Suppress("UNCHECKED_CAST")
    fun current(): T? = cache?.read() as T?

    open val isFresh: Boolean
        get() = false

    /**
     * The name some requests give isFresh under; they pass isFresh on to it.
     */
    open val isValid: Boolean
        get() = false

    /**
     * Equal to a FileCache with the same baseName and key.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is FileCache<*> -> other == cache
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return cache?.hashCode() ?: super.hashCode()
    }

    open fun getState(): Int {
        return state
    }
}
