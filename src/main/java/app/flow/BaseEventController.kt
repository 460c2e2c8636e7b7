/*
 * Passes Mutation events straight through as a one-item stream; any other event goes to the parent
 * handler and yields an empty stream.
 */
package app.flow

import app.store2.BoundModelViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

abstract class BaseEventController<M : ViewModelState> : BoundModelViewModel<M>() {

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        if (event is Mutation) {
            return Observable.just(event)
        }
        super.handleEvent(event)
        return Observable.empty()
    }
}
