/*
 * Holds one solve's time and penalty. Penalty choices arrive as ChangedPenalty mutations and
 * adjust the time. SolveChanged events for the same solve id are merged in through transform and
 * overwrite both fields. The state object is mutated in place, and each real penalty change is
 * broadcast as PenaltyChanged.
 */
package app.solve.detail

import app.store.list.state
import app.event.ChangedPenalty
import app.event.PenaltyChanged
import app.event.SolveChanged
import app.flow.postEvent
import app.flow.toObservable
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.app.box.Solve
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class SolveSecondsModel(solve: Solve) : ItemViewModel<ViewModelState>() {

    val model: ItemSolveDetailSecondsModel = ItemSolveDetailSecondsModel(
        solve.id,
        solve.time,
        solve.penalty,
        Date(solve.created)
    )

    /**
     * Mutations are passed through unchanged; any other event goes to the superclass and yields
     * nothing.
     */
    override fun handle(event: ViewAction): Observable<Mutation> =
        if (event is Mutation)
            Observable.just(event)
        else {
            super.handle(event)
            Observable.empty()
        }

    override fun reduce(
        state: ViewModelState,
        mutation: Mutation
    ): ViewModelState {
        val m = state as ItemSolveDetailSecondsModel
        when (mutation) {
            is ChangedPenalty -> {
                // Choosing the current penalty again changes nothing and posts no event.
                if (m.penalty != mutation.penalty) {
                    // penalty 1 adds two seconds to the time
                    when (mutation.penalty) {
                        0,
                        2 -> {

                            if (m.penalty == 1)
                                m.seconds -= 2000L
                        }
                        1 ->
                            if (m.penalty != 1)
                                m.seconds += 2000L
                    }
                    m.penalty = mutation.penalty
                    postEvent(PenaltyChanged(m.seconds, m.penalty))
                }
            }
            is SolveChanged ->{
                m.penalty = mutation.solve.penalty
                m.seconds = mutation.solve.time
            }
        }
        return m
    }

    override fun initialState(): ViewModelState {
        return model
    }

    override fun transform(mutation: Observable<Mutation>): Observable<Mutation> {
        val changed = toObservable(SolveChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    it.solve.id == state<ItemSolveDetailSecondsModel>().itemId
                }
        return Observable.merge(mutation, changed)
    }
}
