/*
 * Turns an emitted list into a Mutation by casting it, unchecked, to ItemViewModel items and
 * passing it to ToModelFunction.
 */
package app.feed.rx

import app.store.list.ItemViewModel
import app.store2.Mutation
import io.reactivex.functions.Function

class ObservableForwarder(@Suppress("UNUSED_PARAMETER") function: Function1<*, *>) : Function<List<*>, Mutation> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: List<*>): Mutation = ToModelFunction(it as List<ItemViewModel<*>>)
}
