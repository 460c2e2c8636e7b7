package app.event

/**
 * Room message types (MessageModel.type) that change the players' round state. 12 and 13 are the
 * joined and left messages, 10 a player's time; 14 is never shown in the chat.
 */
object MessageModelType {
    const val ROOM_TIME = 10
    const val START_ROOM = 12
    const val REMOVE_FROM_ROOM = 13
    const val USER_FINISHED_ALL_TIMES = 14
}
