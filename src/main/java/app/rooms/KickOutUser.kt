/*
 * Removes the user given by userId from a room through callAny. The response is ignored, and each
 * emitted item is mapped to Unit.
 */
package app.rooms

import app.api.KickOutRequest
import app.flow.callAny
import app.request.CacheBackedRequest
import io.reactivex.functions.Function

class KickOutUser(val roomId: String, val userId: String) : CacheBackedRequest<Unit>() {
    override fun action() = KickOutRequest(roomId, userId).callAny().map(KickOutMapper)

    object KickOutMapper : Function<Any, Unit> {
        override fun apply(it: Any) = Unit
    }

    override fun getState() = 2
}
