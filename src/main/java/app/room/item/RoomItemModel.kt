/*
 * Holds one listed room's details as an immutable ViewModelState. The secondary constructor takes
 * the same fields as nullable values, with players first and round in place of number. It applies
 * !! to each, so any null among them throws NullPointerException before the object exists. Round
 * becomes number, and players moves to the last position.
 */
package app.room.item

import app.store2.ViewModelState
import java.util.Date

data class RoomItemModel(
    val roomId : String,
    val ownerId : String,
    val title : String,
    val puzzle : Int,
    val interval : Int,
    val created : Date,
    val duration : Int,
    val number : Int,
    val scramble : String,
    val password : String,
    val players : List<String>
) : ViewModelState {

    /**
     * From a RoomModel's fields, which are nullable there but always set for a listed room.
     */
    constructor(
        players: List<String>?, id: String?, userId: String?, title: String?, puzzle: Int, interval: Int,
        created: Date, duration: Int, round: Int, scramble: String?, password: String?
    ) : this(id!!, userId!!, title!!, puzzle, interval, created, duration, round, scramble!!, password!!, players!!)

    /**
     * Labels roomId as id and ownerId as userId, the secondary constructor's parameter names,
     * rather than the property names.
     */
    override fun toString(): String {
        return "ItemRoomModel(id=$roomId, userId=$ownerId, title=$title, puzzle=$puzzle, interval=$interval, " +
            "created=$created, duration=$duration, number=$number, scramble=$scramble, password=$password, " +
            "players=$players)"
    }
}
