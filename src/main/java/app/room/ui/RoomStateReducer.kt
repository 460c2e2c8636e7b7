/*
 * Keeps a RoomFilterModel with a round count, an offset and an enabled flag. transformMutations
 * merges the store's mutations with a SetRound for each NextRoundEvent whose round differs from
 * the current count. reduce then applies each mutation in place to the same model.
 */
package app.room.ui

import app.flow.BaseEventController
import app.storage.NextRoundEvent
import app.flow.toObservable
import app.event.ResetEnabledFlag
import app.event.RoomController
import app.event.SetIntValue
import app.event.SetRound
import app.billing.state.SolveAddedEvent
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Function

class RoomStateReducer : BaseEventController<ViewModelState>() {
    private val initialState = RoomFilterModel()

    /**
     * Every call returns the same initialState instance, which reduce then mutates.
     */
    override fun defaultModel() = initialState

    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        model as RoomFilterModel
        if (mutation is SetRound) {
            model.count = mutation.round
            RoomController.room?.players?.size
            model.enabled = false
        } else if (mutation is ResetEnabledFlag) {
            model.enabled = false
        } else if (mutation is SetIntValue) {
            model.offset = mutation.value
            // Once set, enabled stays on: an offset of 5 and then 0 leaves it true until SetRound
            // or ResetEnabledFlag clears it.
            model.enabled = model.offset > 0 || model.enabled
        }

        return model
    }

    @Suppress("UNCHECKED_CAST")
    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // The round filter skips events that repeat the current count, so a duplicate round does
        // not clear enabled.
        return Observable.merge(
            mutation,
            toObservable(NextRoundEvent::class.java).filter { it.round != (currentState() as RoomFilterModel).count }.map(SolveToMutationMapper),
            // solve-added events produce no mutation
            toObservable(SolveAddedEvent::class.java).filter { false } as Observable<Mutation>
        )
    }

    object SolveToMutationMapper : Function<NextRoundEvent, SetRound> {
        override fun apply(`object`: NextRoundEvent): SetRound {
            return SetRound(`object`.round)
        }

    }

}
