package app.event

/**
 * The shared RoomController.
 */
val roomController: RoomController
    get() = RoomController
