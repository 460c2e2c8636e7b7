package com.milerix.core.data.remote.room

import app.rooms.SendScrambleRequest

/**
 * Starts the next round of the room: a new scramble of puzzle type puzzle is posted to it. The
 * room id must be set.
 */
fun RoomActionRequest(roomId: String?, puzzle: Int): SendScrambleRequest = SendScrambleRequest(roomId!!, puzzle)
