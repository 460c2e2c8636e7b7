package com.milerix.core.manager

/**
 * Posted by RoomController when the current room is gone for this user, so the room is no longer
 * followed.
 */
typealias RoomLeft = app.storage.Placeholder
