/*
 * Deletes a room by id through callAny. The response is discarded, and Unit is emitted for each
 * item the call emits.
 */
package app.rooms

import app.api.DeleteRoomRequest
import app.flow.callAny
import app.request.CacheBackedRequest
import io.reactivex.functions.Function

class DeleteRoom(private val id: String) : CacheBackedRequest<Unit>() {
    override fun action() = DeleteRoomRequest(id).callAny().map(DeleteRoomMapper)

    override fun getState() = 2

    object DeleteRoomMapper : Function<Any, Unit> {
        override fun apply(it: Any) = Unit
    }

    override val isFresh = false
}
