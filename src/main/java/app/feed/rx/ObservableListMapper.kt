/*
 * Maps each item through ModelMapper concurrently and merges the results into one list. That list,
 * optionally preceded by snapshotSource output, becomes a single Mutation.
 */
package app.feed.rx

import app.flow.justObservable
import app.store.list.EmptyResult
import app.store.list.ItemViewModel
import app.store2.Mutation
import io.reactivex.Observable
import io.reactivex.functions.Function

class ObservableListMapper<T>(
    val callback: (T) -> Observable<out Any>,
    val emptySnapshot: Boolean,
    val snapshotSource: () -> Observable<out Any>,
    val requiredSize: Int
) : Function<List<T>, Observable<Mutation>> {
    override fun apply(it: List<T>): Observable<Mutation> {
        val list = it.map { id ->
            id.justObservable()
                .flatMap(ModelMapper<T, Observable<ItemViewModel<*>>>(this), false, Integer.MAX_VALUE)
        }
        // reduce waits for every item stream, so one list emits after all complete, ordered by
        // completion rather than input.
        val merged = Observable.merge(list)
            .reduce(emptyList<Any>(), CombineListWithItem)
            .toObservable()
        val result = Observable.concat(
            (if (emptySnapshot) {
                snapshotSource()
            } else Observable.empty<Any>()).map(ToSingleFunction),
            merged
        ).reduce(emptyList<Any>(), CombineLists)
            .toObservable()
            .map(ObservableForwarder(ToModelFunction))
        // Short input gets EmptyResult appended: with requiredSize 20, 12 items emit result then
        // EmptyResult, while 20 emit only result.
        return if (it.isEmpty() ||
            it.size < requiredSize
        ) {
            result.concatWith(Observable.just(EmptyResult))
        } else result
    }
}
