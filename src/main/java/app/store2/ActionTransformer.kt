package app.store2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Passes the whole event stream to the owner's transformEvents before it is mapped to mutations.
 */
class ActionTransformer<Upstream, Downstream>(val owner: ModelViewModel<*>) : ObservableTransformer<IEvent, IEvent> {
    override fun apply(it: Observable<IEvent>): ObservableSource<IEvent> {
        return owner.transformEvents(it)
    }
}
