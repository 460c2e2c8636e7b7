/*
 * Holds a list screen's layout flags and feeds them from app-wide events. transformMutations turns
 * the no-data, error and loading events that belong to this instance's presenter into mutations
 * and merges them with the incoming ones. reduce then writes each mutation into the model in
 * place.
 */
package app.feed.list

import app.store.list.ListPresenter
import app.store2.Mutation
import app.store2.ViewModelState
import app.flow.BaseEventController
import app.storage.NoDataEvent
import app.storage.ErrorLayoutShow
import app.storage.LoadingLayoutShown
import app.flow.toObservable
import io.reactivex.Observable

abstract class BaseListViewModel<T : ListPresenter> : BaseEventController<ViewModelState>() {

    val state = BaseListModel()

    abstract val recyclerViewModel: T

    /**
     * Events are matched by reference identity of their flag against recyclerViewModel, so events
     * for other lists are ignored.
     */
    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(
        toObservable(NoDataEvent::class.java)
            .filter { it.flag === recyclerViewModel }
            .map(NoDataMutator),
        toObservable(ErrorLayoutShow::class.java)
            .filter { it.flag === recyclerViewModel }
            .map(ErrorMutator),
            toObservable(LoadingLayoutShown::class.java)
            .filter { it.flag === recyclerViewModel }
            .map(LoadingMutator),
            mutation)
    }

    override fun reduce(
        model: ViewModelState,
        mutation: Mutation
    ): ViewModelState {
        // The model must be a BaseListModel; unknown mutations leave it unchanged, and the same
        // instance is returned.
        model as BaseListModel
        when (mutation) {
            is SetShowNoDataLayoutMutation -> model.showNoDataLayout = mutation.show
            is SetShowErrorLayoutMutation -> model.showErrorLayout = mutation.show
            is SetShowLoadingLayoutMutation -> model.showLoadingLayout = mutation.show
        }
        return model
    }

    override fun defaultModel(): ViewModelState {
        // Returns the single state instance, so reductions that start from it mutate state itself.
        return state
    }
}
