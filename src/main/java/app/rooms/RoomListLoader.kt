/*
 * Pages through the rooms collection, ten rooms per call. Each call starts after the last room
 * held in data, in CreatedOrderMapper order, and RoomListMapper turns the query result into the
 * list.
 */
package app.rooms

import app.api.CreatedOrderMapper
import app.api.RoomListMapper
import app.flow.collectionRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.room.RoomModel
import app.request.BaseRequest

/**
 * Загрузчик списка комнат с поддержкой пагинации
 */
class RoomListLoader : BaseRequest<RoomModel>() {
    override fun action() = collectionRef("rooms")
        .startAfterQuery(data, CreatedOrderMapper())
        .limit(10)
        .queryToObservable()
        .toObservable()
        .map(RoomListMapper)
}
