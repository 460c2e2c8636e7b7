package app.solve.detail

import app.event.SetSolveTags
import app.event.SolveChanged
import app.flow.toObservable
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.app.box.Solve
import io.reactivex.Observable

/**
 * Item view model for the tags of one solve, keyed by its sid. The tag list starts empty until a
 * SolveChanged or SetSolveTags mutation fills it.
 */
class SolveTagsStore(solve: Solve) : ItemViewModel<ViewModelState>() {
    val model = SolveTagsModel(solve.sid, emptyList())
    override fun handleAction(event: ViewAction): Observable<Mutation> {
        // Only SetSolveTags becomes a mutation. Other actions still reach the base class, but its
        // result is dropped.
        return when (event) {
            is SetSolveTags -> Observable.just(event)
            else -> super.handleAction(event).let { Observable.empty() }
        }
    }

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        // Relies on the state being this store's SolveTagsModel, which is updated in place and
        // returned.
        val tagsModel = state as SolveTagsModel
        when (mutation) {
            is SolveChanged -> tagsModel.tags = tagsModel.loadTags()
            is SetSolveTags -> tagsModel.tags = mutation.tags
        }
        return tagsModel
    }

    // Also reload the tags whenever this solve is changed elsewhere.
    override fun transform(mutation: Observable<Mutation>): Observable<Mutation> = Observable.merge(
        mutation,
        toObservable(SolveChanged::class.java).filter { it.solve.sid == (currentModel() as SolveTagsModel).solveId })

    override val state: ViewModelState
        get() = model
}
