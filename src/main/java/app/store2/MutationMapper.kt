package app.store2

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Each event yields an observable of mutations, and flatMap merges them, so mutations from
 * different events may interleave.
 */
class MutationMapper<T, R>(val owner: ModelViewModel<*>) : Function<IEvent, ObservableSource<out Mutation>> {
    override fun apply(it: IEvent): ObservableSource<out Mutation> {
        return owner.handleEvent(it)
    }
}
