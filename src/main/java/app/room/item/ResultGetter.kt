/*
 * Extracts the average SolveTime from a player's result summary, which AverageBinder then
 * displays.
 */
package app.room.item

import app.solve.model.SolveTime

object ResultGetter : (RoomPlayerModel) -> SolveTime {

    override fun invoke(model : RoomPlayerModel) : SolveTime {
        return model.result.average
    }
}
