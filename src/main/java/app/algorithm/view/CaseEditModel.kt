/*
 * An item view model for editing a group, starting from an EditGroupModel with an id, title and
 * remark. Mutation events reach the reducer unchanged, and a SetTitle mutation replaces the title.
 */
package app.algorithm.view

import app.event.SetTitle
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemViewModel
import io.reactivex.Observable

class CaseEditModel(id: String, title: String, remark: String) : ItemViewModel<ViewModelState>() {
    private val model = EditGroupModel(id, title, remark)

    // Mutations are passed straight through; other actions use the default handling
    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {
            is Mutation -> Observable.just(event)
            else -> super.handleEvent(event)
        }
    }

    override fun reduce(r: ViewModelState, s: Mutation): ViewModelState {
        // The reducer changes the current EditGroupModel in place and returns that same instance.
        // Anything still holding the earlier state therefore sees the new title as well.
        val model = r as EditGroupModel
        return when (s) {
            is SetTitle -> {
                model.title = s.title
                model
            }
            else -> model
        }
    }

    override fun initialState() = model
}
