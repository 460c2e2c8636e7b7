package app.event

import app.algorithm.dao.ScrambleModel
import app.model.room.RoomModel
import com.milerix.app.box.Session
import io.reactivex.Observable

/**
 * Loads a scramble of type categoryId for any text input.
 */
fun CategoryMapper(categoryId: Int): CategoryMapper<String, Observable<ScrambleModel>> =
        CategoryMapper<String, Observable<ScrambleModel>>(categoryId)

/**
 * Creates the room with the loaded scramble.
 */
fun ResultSaver(id: String, first: Int, second: Int, third: Int, name: String): ResultSaver<ScrambleModel, Observable<RoomModel>> =
        ResultSaver<ScrambleModel, Observable<RoomModel>>(id, first, second, third, name)

/**
 * Joins the room with session.
 */
fun RoomJoinHandler(session: Session): RoomJoinHandler<Any> = RoomJoinHandler<Any>(session)

/**
 * Leaves room when called.
 */
fun LeaveRoomConsumer(room: RoomModel): LeaveRoomConsumer<Any> = LeaveRoomConsumer<Any>(room)

/**
 * Starts the request; its loading dialog shows while it runs.
 */
fun <T> Observable<T>.show() = subscribe()
