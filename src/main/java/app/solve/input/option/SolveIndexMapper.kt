package app.solve.input.option

import app.feed.list.PagedListModel
import app.event.RemoveSolutionEvent
import app.solve.detail.SolveDetailItem
import app.store2.Mutation
import app.store.list.ListModel
import app.store.list.ObservableWrapper
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Finds the rows whose state is a SolveDetailItem with the removed solution's appId.
 */
class SolveIndexMapper(private val model: PagedListModel<*>) :
    Function<RemoveSolutionEvent, Observable<Mutation>> {
    override fun apply(event: RemoveSolutionEvent): Observable<Mutation> {
        // Positions of the rows that belong to the removed solution
        val indices = (model.currentModel() as ListModel).items.map { it.currentModel() }
            .mapIndexed { index, state ->
                index to (state is SolveDetailItem && state.appId == event.id)
            }
            .filter { it.second }
            .map { it.first }
        // No match gives no mutation. Matches at 5 and 7 emit ObservableWrapper([5, 7]).
        return if (indices.isEmpty()) Observable.empty() else Observable.just<Mutation>(ObservableWrapper(indices))
    }
}
