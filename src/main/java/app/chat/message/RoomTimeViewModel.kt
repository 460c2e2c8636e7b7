/*
 * View model for room-time rows that exposes one RoomTimeMessage as its state.
 */
package app.chat.message

import app.event.MessageUpdated
import app.api.GsonHolder
import app.store2.Mutation
import app.store2.ViewModelState
import message.model.MessageModel
import message.model.MessageRoomTimeModel

class RoomTimeViewModel(message: MessageModel, i: Int) :
        MessageViewModel<RoomTimeMessage, MessageRoomTimeModel>() {

    val content = RoomTimeMessage(message, i)
    override val state: RoomTimeMessage get() = content

    /**
     * A read message starts with status 1, an unread one with 0.
     */
    constructor(message: MessageModel, read: Boolean) : this(message, if (read) 1 else 0)


    override fun reduce(model: RoomTimeMessage, state: Mutation): RoomTimeMessage {
        if (state is MessageUpdated)
            // A MessageUpdated event re-parses the updated message data into a new payload, and
            // then super sets the status to 1.
            model.payload = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(state.message.data), MessageRoomTimeModel::class.java)
        super.reduce(model, state)
        // Returns the same instance that was passed in, mutated in place.
        return model
    }

}
