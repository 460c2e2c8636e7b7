/*
 * Drives a Github day cell. A RefreshEvent arrives either directly or from a JournalUpdated event
 * whose id matches this day's dateFlag. It then runs the journal lookup on the io scheduler and
 * becomes a SetLongValue, which the reducer stores as the time.
 */
package app.items

import app.event.JournalUpdated
import app.event.RefreshEvent
import app.event.SetLongValue
import app.flow.justObservable
import app.flow.toObservable
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GithubItemViewModel(override val state: GithubItemState) : ItemViewModel<ViewModelState>() {
    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        // Mutates the state object in place and returns that same object instead of a copy.
        val model = state as GithubItemState
        // toInt() truncates the Long, so values above Int.MAX_VALUE (about 24.8 days in ms) wrap
        // around.
        when (mutation) {
            is SetLongValue -> model.time = mutation.v.toInt()
        }
        return model
    }

    override fun process(event: ViewAction): Observable<Mutation> {
        return when (event) {
            is RefreshEvent -> justObservable((currentModel() as GithubItemState).dateFlag)
                    .subscribeOn(Schedulers.io())
                    .map(JournalDateLookup)
                    .map(DateSetLongMapper)

            else -> {
                // Other events reach the base class, but this override emits no mutation for them.
                super.process(event)
                Observable.empty()
            }
        }
    }

    override fun merge(action: Observable<ViewAction>): Observable<ViewAction> {
        // JournalUpdated events for other days are filtered out; for this day each one becomes a
        // RefreshEvent through JournalSavedMapper and joins the incoming actions.
        return Observable.merge(
                action,
                toObservable(JournalUpdated::class.java).filter { (currentModel() as GithubItemState).dateFlag == it.id }.map(JournalSavedMapper)
        )
    }
}
