package com.milerix.common.event

/**
 * Posted by RoomController when the current room is gone for this user: deleted, left, or no
 * longer listing the user as a player.
 */
typealias RoomDeleted = app.storage.Placeholder
