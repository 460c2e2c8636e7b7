/*
 * Maps one ViewAction to its mutation source via owner.handleEvent; flatMap then merges every
 * mutation that source emits into the stream.
 */
package app.store2

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class ModelMapper<T, R>(val owner: BoundModelViewModel<*>) : Function<ViewAction, ObservableSource<out Mutation>> {
    override fun apply(it: ViewAction): ObservableSource<out Mutation> {
        return owner.handleEvent(it)
    }
}
