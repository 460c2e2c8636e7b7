/*
 * Wraps the owner's transformEvents as a transformer, which BoundModelViewModel composes first on
 * its events stream, before each ViewAction is mapped to mutations.
 */
package app.store2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ModelFlatMapper<Upstream, Downstream>(val owner: BoundModelViewModel<*>) : ObservableTransformer<ViewAction, ViewAction> {
    override fun apply(it: Observable<ViewAction>): ObservableSource<ViewAction> {
        return owner.transformEvents(it)
    }
}
