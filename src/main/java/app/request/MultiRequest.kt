/*
 * Merges several child requests into one list sorted by transform, highest first. Each
 * observeCache call gathers a page from every child not yet in completed. It stops the merged list
 * at the first child's eleventh item and keeps the remaining items in cachedItems for the next
 * call. CacheFiller and EmptyCacheSetter update completed and cachedItems while the children emit,
 * and clear resets both together with the children.
 */
package app.request

import app.data.DataList
import io.reactivex.Observable

abstract class MultiRequest<T, R: Comparable<R>>(vararg val requests: BaseRequest<T>) : BaseRequest<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun action(): Observable<DataList<T>> {
        return io.reactivex.Observable.empty<DataList<T>>()
    }

    abstract fun transform(it:T): R?
    val completed = mutableSetOf<BaseRequest<T>>()
    /**
     * Items fetched but not yet handed out, per child; a child holding ten or more is served from
     * here without a new request.
     */
    val cachedItems = mutableMapOf<BaseRequest<T>, List<T>>()

    override fun fetchAll(): List<T> {
        var items = listOf<T>()
        requests.forEach {
            items = items + it.fetchAll()
        }
        // Concatenates every child's cache in request order and sorts the whole list, with no
        // per-child limit.
        return items.sortedWith(PairComparator(this, IdentityMapper))
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeCache(): Observable<List<T>> {
        // The reduce emits only after every child completes, and a child's error is dropped so
        // that it counts as an empty list.
        return io.reactivex.internal.operators.observable.ObservableReduceSeedSingle(
            Observable.merge(
                requests
                    .filterNot {request ->
                        request in completed
                    }
                    .map {request ->
                        val cached = cachedItems.getOrElse(request) {
                            listOf()
                        }
                        when {
                            // For example, 12 leftover items are emitted as they are, while 4
                            // leftover items go through CacheFiller and end up in front of the
                            // child's new page.
                            cached.size >= 10L -> io.reactivex.Observable.just(cached)
                            else -> request
                                .observeCache()
                                .map(ListPassthrough as (List<T>) -> List<T>)
                                .map(CacheFiller(request, this))
                        }
                            .doOnNext(EmptyCacheSetter(request, this))
                            .onErrorResumeNext(io.reactivex.Observable.empty<List<T>>())
                            .map(RequestTagger(request))
                    }
            ),
            listOf<Pair<BaseRequest<T>, T>>(),
            ListConcat as io.reactivex.functions.BiFunction<List<Pair<BaseRequest<T>, T>>, List<Pair<BaseRequest<T>, T>>, List<Pair<BaseRequest<T>, T>>>
        )
            .toObservable()
            .map { flattened ->
                val sorted = flattened.sortedWith(PairComparator(this, KeyExtractor))
                // Counts the items taken per child; the check below fires on a child's eleventh
                // item, which is still added.
                val countMap = mutableMapOf<Any, Int>()
                ArrayList<T>().apply {
                    sorted.forEachIndexed { index, pair ->
                        val count = countMap[pair.first] ?: 0
                        countMap[pair.first] = count + 1
                        add(pair.second)
                        // Past this point, the remaining items are kept for the next call
                        if (count >= 10L) {
                            // For example, if A's 15 items all sort above B's 5, A's first 11
                            // items are kept and A's last 4 plus B's 5 go to cachedItems. This
                            // runs after the reduce, so EmptyCacheSetter has already emptied every
                            // child's leftovers.
                            for (j in index + 1 until sorted.size) {
                                val existing = cachedItems[sorted[j].first] ?: listOf()
                                cachedItems[sorted[j].first] = existing + sorted[j].second
                            }
                            return@apply
                        }
                    }
                }
            }
    }

    override fun clear() {
        requests.forEach {
            it.clear()
        }

        // Resets paging, so every child is queried again and no leftovers remain.
        completed.clear()
        cachedItems.clear()
    }
}
