/*
 * Presents another request's items converted by transform and drops any item that transforms to
 * null. Cache reads and observeCache go to the wrapped request, so its state picks the error
 * handling, and clear resets both.
 */
package app.request

import app.data.DataList
import io.reactivex.Observable

abstract class TransformedRequest<T, R>(val request: BaseRequest<T>) : BaseRequest<R>() {
    @Suppress("UNCHECKED_CAST")
    override fun action(): Observable<DataList<R>> {
        // Emits no pages, so this request's own cachedAction yields nothing; observeCache does not
        // use it.
        return io.reactivex.Observable.empty<DataList<R>>()
    }

    abstract fun transform(it:T):R?

    override fun fetchAll(): List<R> {
        return request.fetchAll().mapNotNull {
            transform(it)
        }
    }

    override fun clear() {
        data = null
        request.clear()
    }

    override fun observeCache(): Observable<List<R>> {
        return request.observeCache().map { list ->
            ArrayList<R>().apply {
                list.forEach {
                    transform(it)?.let {
                        item -> add(item)
                    }
                }
            }
        }
    }
}
