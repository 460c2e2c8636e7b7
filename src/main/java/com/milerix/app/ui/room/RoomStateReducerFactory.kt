/*
 * Builds a new RoomStateReducer per call, for RoomActivity's lazy viewModel.
 */
package com.milerix.app.ui.room

import app.room.ui.RoomStateReducer

object RoomStateReducerFactory : Function0<RoomStateReducer> {

    override fun invoke() = RoomStateReducer()

}
