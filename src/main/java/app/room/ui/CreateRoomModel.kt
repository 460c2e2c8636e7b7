/*
 * Mutable room-creation form state; defaults are puzzle 1, a one-hour duration and a two-minute
 * interval, both in milliseconds.
 */
package app.room.ui

import app.store2.ViewModelState

data class CreateRoomModel(
  var title: String = "",
  @JvmField
  var puzzle: Int = 1,
  @JvmField
  var duration: Int = 1 * 60 * 60 * 1000,
  @JvmField
  var interval: Int = 2 * 60 * 1000,
  var password: String = "",
  var finish: Boolean = false,
) : ViewModelState {
}
