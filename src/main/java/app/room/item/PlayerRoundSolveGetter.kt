/*
 * Looks up a player's solve for the round read from owner.adapter's model rather than from the
 * passed model, giving SolveState.Empty when that round has no entry.
 */
package app.room.item

import app.event.SolveState

class PlayerRoundSolveGetter(
    val owner : RoomPlayerViewBinder
) : (RoomPlayerModel) -> SolveState {

    override fun invoke(model : RoomPlayerModel) : SolveState {
        return model.solves.get(
            (owner.adapter.getModel() as RoomPlayerModel).round) ?: SolveState.Empty
    }
}
