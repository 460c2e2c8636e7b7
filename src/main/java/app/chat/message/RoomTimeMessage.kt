/*
 * Room-time row state whose payload is message.data, converted to MessageRoomTimeModel by a Gson
 * serialize-then-parse round trip.
 */
package app.chat.message

import app.api.GsonHolder
import message.model.MessageModel
import message.model.MessageRoomTimeModel

class RoomTimeMessage(message: MessageModel, i: Int) : MessageBase<MessageRoomTimeModel>(
        message, i, GsonHolder.gson.fromJson(GsonHolder.gson.toJson(message.data), MessageRoomTimeModel::class.java))
