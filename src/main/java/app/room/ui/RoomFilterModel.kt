/*
 * Filter state whose count and ready default to the current room's round and player count, or 0
 * without a room.
 */
package app.room.ui

import app.event.RoomController
import app.store2.ViewModelState

class RoomFilterModel(
  var count: Int = RoomController.room?.round ?: 0,
  ready: Int = RoomController.room?.players?.size ?: 0,
  active: Int = 0,
  unready: Int = 0,
  var enabled: Boolean = false,
  var offset: Int = 0
) : ViewModelState
