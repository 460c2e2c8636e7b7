/*
 * Opens the image picker through CoverPickSource when a ContextHolder action arrives. The source
 * emits a SetAvatar, and reduce copies its value into ItemCoverModel.cover in place.
 */
package app.profile.edit2

import app.event.ContextHolder
import app.event.SetAvatar
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class CoverViewModel : ItemViewModel<ViewModelState>() {

    override fun handleEvent(event: ViewAction): Observable<Mutation> = when (event) {
        is ContextHolder -> Observable.create(CoverPickSource(event))
        else -> {
            // Other actions reach the base handler but produce no mutations.
            super.handleEvent(event)
            Observable.empty()
        }
    }

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        // Throws ClassCastException if the state is any type other than ItemCoverModel.
        state as ItemCoverModel
        when (mutation) {
            is SetAvatar -> state.cover = mutation.avatar
        }
        return state
    }

    override fun initialState(): ViewModelState? = null
}
