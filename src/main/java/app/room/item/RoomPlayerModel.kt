/*
 * Per-player room state whose round, solves and result are var and can change after creation, with
 * result starting as a TimeSummary of an empty list.
 */
package app.room.item

import app.event.SolveState
import app.solve.model.TimeSummary
import app.store2.ViewModelState

data class RoomPlayerModel(
    val userId : String,
    var round : Int,
    var solves : Map<Int, SolveState>,
    var result : TimeSummary = TimeSummary(emptyList())
) : ViewModelState {

    override fun toString(): String {
        return "ItemRoomPlayerModel(userId=$userId, round=$round, solves=$solves, result=$result)"
    }
}
