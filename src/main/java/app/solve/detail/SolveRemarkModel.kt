/*
 * Item view model holding a remark: SetContent actions pass through as mutations, and the reducer
 * writes their content into the same RemarkModel.
 */
package app.solve.detail

import app.event.SetContent
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class SolveRemarkModel(remark: String) : ItemViewModel<ViewModelState>() {

    override val state = RemarkModel(remark)

    override fun onEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {
            is SetContent -> Observable.just<Mutation>(event)
            else -> {
                // Other actions go to the base handler but yield no mutation.
                super.onEvent(event)
                Observable.empty()
            }
        }
    }

    override fun currentState(): ViewModelState = state

    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        val remarkModel = model as RemarkModel
        // A content mutation replaces the remark text in place.
        if (mutation is SetContent) {
            remarkModel.remark = mutation.content
        }
        // Returns the mutated input, so no new state object is made; other mutations leave it
        // unchanged.
        return remarkModel
    }

}
