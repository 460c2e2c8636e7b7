package app.feed.rx

import app.flow.justObservable
import app.store.list.EmptyResult
import io.reactivex.Observable
import io.reactivex.functions.Function

class ObservableListMapper(
    val callback: ((Any) -> Unit)?,
    val emptySnapshot: Boolean,
    val snapshotSource: () -> Observable<Any>,
    val requiredSize: Int
) : Function<List<Any>, Observable<Any>> {
    override fun apply(it: List<Any>): Observable<Any> {
        val list = it.map { id ->
            id.justObservable()
                .flatMap(ModelMapper(this), false, Integer.MAX_VALUE)
        }
        // Each id's models are merged and reduced into one list, so nothing is emitted until every
        // inner source completes.
        val merged = Observable.merge(list)
            .reduce(emptyList<Any>(), CombineListWithItem)
            .toObservable()
        // When emptySnapshot is set, snapshot items come first in the combined list.
        val result = Observable.concat(
            (if (emptySnapshot) {
                snapshotSource()
            } else Observable.empty<Any>()).map(ToSingleFunction),
            merged
        ).reduce(emptyList<Any>(), CombineLists)
            .toObservable()
            .map(ObservableForwarder(ToModelFunction))
        // A short page appends EmptyResult. For example, 12 ids with requiredSize 20 gets
        // EmptyResult after the result.
        return if (it.isEmpty() ||
            it.size < requiredSize
        ) {
            result.concatWith(Observable.just(EmptyResult))
        } else result
    }
}
