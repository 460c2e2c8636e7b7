package app.rooms

/**
 * For a room id read from a RoomModel, where it is nullable; it must be set.
 */
fun DeleteRoom(id: String?): DeleteRoom = DeleteRoom(id!!)

/**
 * For a room id read from a RoomModel, where it is nullable; it must be set.
 */
fun LeaveRoom(id: String?): LeaveRoom = LeaveRoom(id!!)
