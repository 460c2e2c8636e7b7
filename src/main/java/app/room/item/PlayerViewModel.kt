/*
 * Holds one room player's round and solves, and recomputes that player's average on every
 * mutation. Mutations come from three sources: the supplied stream, RoomPlayerUpdated events for
 * this player, and every NextRoundEvent. reduce updates the same model in place and returns it.
 */
package app.room.item

import app.event.RoomPlayerUpdated
import app.event.SolveState
import app.flow.toObservable
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.storage.NextRoundEvent
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable

class PlayerViewModel(userId: String, round: Int, solves: Map<Int, SolveState>): ItemViewModel<ViewModelState>() {
    val model = RoomPlayerModel(userId, round, solves = solves)

    override val model_: RoomPlayerModel get() = model

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        val model = (state as RoomPlayerModel)
        if(mutation is NextRoundEvent) model.round = mutation.round
        // Joins the solve lists of every state that carries solves
        val solves = model.solves
            .values
            .filterIsInstance<SolveState.Loaded>()
            .map { it.data }
            .flatten()
        // The average spans the solves of every loaded round, and rounds in any other state add
        // nothing.
        model.result = TimeSummary(avg = SolveTime.fromEncoded(solves))
        return model
    }

    override fun mergeMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(
            mutation,
            toObservable<RoomPlayerUpdated>().filter {
                // Only updates carrying this player's id reach reduce.
                it.userId == model.userId
            },
            toObservable<NextRoundEvent>()
        )
    }
}
