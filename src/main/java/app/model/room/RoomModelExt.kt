package app.model.room

/**
 * The id of the room's owner.
 */
val RoomModel.userId: String?
    get() = user_id
