/*
 * Rx consumer that applies a batch of room messages, in list order, to the per-user solve map
 * shared through RoomController. After each message it handles, it posts a joined, left or updated
 * event for the sender. A removal drops all of the sender's entries. Start and finish messages
 * record a state for the current round. Time messages store the parsed penalty and time for the
 * round named in the message. All other message types are skipped.
 */
package app.event

import app.api.GsonHolder
import app.flow.postEvent as onEvent
import io.reactivex.functions.Consumer
import message.model.MessageModel
import message.model.MessageRoomTimeModel
import message.model.fromUserId

/**
 * Items of any model type; each is cast to MessageModel.
 */
private typealias TypedItem = app.remote.model.TypedItem<*>

object RoomEventHandler: Consumer<List<TypedItem>> {
    override fun accept(t: List<TypedItem>) {
        // Every item is cast before any message is applied, so a non-MessageModel item throws and
        // nothing in the batch is processed.
        val roomEvents = t.map { it.item as MessageModel }
        roomEvents.forEach {
            when(it.type) {
                MessageModelType.REMOVE_FROM_ROOM -> {
                    RoomController.solvesByUser.remove(it.fromUserId)
                    onEvent(RoomPlayerLeft(it.fromUserId))
                }
                MessageModelType.START_ROOM -> {
                    val room = RoomController.room
                    // With no current room the round is unknown, so no state is written, but the
                    // joined event is still posted.
                    if(null != room){
                        val states = RoomController.solvesByUser.getOrPut(it.fromUserId) {
                            mutableMapOf()
                        }
                        states[room.round] = SolveState.Started(room.round)
                    }
                    onEvent(RoomPlayerJoined(it.fromUserId))
                }
                MessageModelType.ROOM_TIME -> {
                    // Round-trips the untyped data through JSON to turn it into a
                    // MessageRoomTimeModel.
                    val roomTimeModel = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(it.data), MessageRoomTimeModel::class.java)
                    val states = RoomController.getUserSolves(it.fromUserId)
                    // Stores the penalty first and the time second, as a two-element list.
                    states[roomTimeModel.round] = SolveState.Loaded(listOf(roomTimeModel.penalty.toLong(), roomTimeModel.time))
                    onEvent(RoomPlayerUpdated(it.fromUserId))
                }
                MessageModelType.USER_FINISHED_ALL_TIMES -> {
                    val room = RoomController.room
                    if(null != room){
                        val states = RoomController.solvesByUser.getOrPut(it.fromUserId) {
                            mutableMapOf()
                        }
                        states[room.round] = SolveState.Stopped(room.round)
                    }
                    onEvent(RoomPlayerUpdated(it.fromUserId))
                }
                else -> {
                }
            }
        }
    }
}
