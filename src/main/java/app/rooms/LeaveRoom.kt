/*
 * Leaves a room by id through callAny. The response is ignored, and each emitted item becomes
 * Unit.
 */
package app.rooms

import app.api.LeaveRoomRequest
import app.flow.callAny
import app.request.CacheBackedRequest
import io.reactivex.functions.Function

class LeaveRoom(private val id: String) : CacheBackedRequest<Unit>() {
    override fun action() = LeaveRoomRequest(id).callAny().map(LeaveRoomMapper)

    object LeaveRoomMapper : Function<Any, Unit> {
        override fun apply(it: Any) = Unit
    }

    override fun getState() = 2

    override val isFresh = true
}
