/*
 * Wraps a list of item view models in a SingleWrapper so it can travel as an IEvent.
 */
package app.feed.postdetail

import app.store.list.ItemViewModel
import app.store.list.SingleWrapper
import app.store2.IEvent
import io.reactivex.functions.Function

object ListToWrapperMapper : Function<List<ItemViewModel<*>>, IEvent> {
    override fun apply(t: List<ItemViewModel<*>>): IEvent {
        return SingleWrapper(t)
    }
}
