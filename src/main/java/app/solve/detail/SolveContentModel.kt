/*
 * Computes the displayed text for one scramble. A ResetEvent2 runs the scramble through each
 * configured sort mode off the main thread, and the joined result is reduced into the
 * SolveCrossModel state.
 */
package app.solve.detail

import app.migration.SessionManager
import app.event.ResetEvent2
import app.event.SetContent
import app.event.SortModeFactory
import app.flow.just
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SolveContentModel(val scramble: String) : ItemViewModel<ViewModelState>() {

    internal val model =
            SolveCrossModel(
                    ""
            )

    override fun handle(event: ViewAction): Observable<Mutation> {
        if (event == ResetEvent2)
            // subscribeOn affects the whole chain wherever it sits, so the mapping runs on the
            // computation scheduler.
            return scramble
                .just()
                .map(ScrambleTextMapper)
                .subscribeOn(Schedulers.computation())
                .map(ScrambleMutationMapper)
        // Other events go to the superclass, but its result is discarded and no mutation is
        // emitted.
        super.handle(event)
        return Observable.empty()
    }

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        val m = state as SolveCrossModel
        if (mutation is SetContent)
            m.cross = mutation.content
        return m
    }

    object ScrambleMutationMapper : Function<String, Mutation> {
        override fun apply(t: String): Mutation {
            return SetContent(t)
        }
    }

    object ScrambleTextMapper : Function<String, String> {
        override fun apply(scramble: String): String {
            // Indices whose sort mode is null are dropped. Two usable indices give two lines
            // joined by a newline, and none give an empty string.
            return SessionManager.timerSetting.splitIndices.mapNotNull {
                SortModeFactory.create(it.toInt())
            }
            .map { it.solve(scramble) }.joinToString("\n")
        }
    }

    override fun initialState(): ViewModelState {
        return model
    }
}
