package app.rooms

/**
 * For a room id read from a RoomModel, where it is nullable; it must be set.
 */
fun DeleteRoom(id: String?): DeleteRoom = DeleteRoom(id!!)

/**
 * For a room id read from a RoomModel, where it is nullable; it must be set.
 */
fun LeaveRoom(id: String?): LeaveRoom = LeaveRoom(id!!)

/**
 * For a room id read from a RoomModel, where it is nullable; it must be set.
 */
fun UpdateMessage(roomId: String?, messageId: String, level: Int, timestamp: Long, count: Int): UpdateMessage =
        UpdateMessage(roomId!!, messageId, level, timestamp, count)

/**
 * For a room id read from a RoomModel, where it is nullable; it must be set.
 */
fun KickOutUser(roomId: String?, userId: String): KickOutUser = KickOutUser(roomId!!, userId)
