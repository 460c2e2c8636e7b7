/*
 * Turns sort-change mutations into updated state and an app-wide event.
 */
package app.room.postsort

import app.event.PostSortChanged
import app.flow.postEvent
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class PostSortViewModel : ItemViewModel<ViewModelState>() {

    /**
     * Every initialState call returns this instance; because reduce mutates in place, this one
     * object carries the current sort.
     */
    val initialModel = PostSortModel()

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        with(state as PostSortModel) {

            when(mutation) {
                is PostSortChanged -> {
                    sortType = mutation.sort
                    // The same mutation is also posted as an event, so listeners outside this view
                    // model learn the new sort.
                    postEvent(mutation)
                }
            }

            return this
        }
    }

    override fun handleAction(action: ViewAction): Observable<Mutation> {
        return when(action) {

            // an action that already is a mutation is passed through unchanged
            is Mutation -> {
                Observable.just<Mutation>(action)
            }

            else -> {
                // The value returned by super is discarded, so only its side effects remain and no
                // mutation results.
                super.handleAction(action)
                Observable.empty<Mutation>()
            }

        }
    }

    override fun initialState(): ViewModelState {
        return initialModel
    }
}
