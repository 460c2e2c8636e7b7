/*
 * Combines a single-value request and a paged request into one paged request whose items are built
 * by transform. On the first page both sources run through cachedAction and are joined into one
 * page; later pages come from request2 alone. data, which storeData copies to request2, decides
 * which path action takes, and clear resets both.
 */
package app.request

import app.data.DataList
import io.reactivex.Observable

abstract class MergedRequest<T, R, M:ItemMapper<T,R>>(
    val request1: CacheBackedRequest<T>,
    val request2: BaseRequest<R>,
) : BaseRequest<M>() {
    abstract fun transform(firstItem: T?, secondItem: R?):M?

    @Suppress("UNCHECKED_CAST")
    override fun action(): Observable<DataList<M>> {
        // data stays null until a page with an extra is stored, so this branch covers the first
        // page.
        return if(data == null) {
            val firstAction = request1.cachedAction()
                .map { item: T ->
                    DataList(listOfNotNull(transform(item, null)), null)
                }
            val secondAction = request2.cachedAction()
                .map { dataList: DataList<R> ->
                    DataList(
                        ArrayList<M>().apply {
                            dataList.items.forEach {
                                transform(null, it)?.let {item ->
                                    add(item)
                                }
                            }
                        },
                        dataList.extra
                    )
                }
            // When each source emits one page, buffer(2) pairs them and FirstLastMerger puts
            // request1's items first; for example [a] and [b, c] become [a, b, c] with request2's
            // extra.
            Observable.concat(firstAction, secondAction).buffer(2).map(FirstLastMerger as (List<DataList<M>>) -> DataList<M>)
        } else {
            // Later pages skip cachedAction, so request2 neither writes its cache nor runs its own
            // storeData here.
            request2.action().map { dataList:DataList<R> ->
                DataList(
                    ArrayList<M>().apply {
                        dataList.items.forEach {
                            transform(null, it)?.let {item ->
                                add(item)
                            }
                        }
                    },
                    dataList.extra
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchAll(): List<M> {
        // If request1's cached value transforms to null, the result is empty even when request2
        // has cached items.
        return transform(request1.getCachedData() as T?, null)?.let { first ->
            listOf(first) + request2.fetchAll().mapNotNull {
                transform(null, it)
            }
        } ?: listOf()
    }

    override fun clear() {
        data = null
        request2.clear()
    }

    override fun storeData(it: DataList<M>) {
        super.storeData(it)
        // Gives request2 the same paging extra as this request.
        request2.data = data
    }
}
