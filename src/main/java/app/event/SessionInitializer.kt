/*
 * Rx consumer that casts its input to RoomModel and copies the room, its current time and the held
 * session into RoomController.
 */
package app.event

import app.migration.SessionManager
import app.model.room.RoomModel
import com.milerix.app.box.Session

class SessionInitializer<T>(val session: Session) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        t as RoomModel
        RoomController.updateRoom(t)
        RoomController.lastTime = t.current
        RoomController.session = session
        // Throws if SessionManager.userId is null; otherwise marks entry 1 as Started(1).
        RoomController.getUserSolves(SessionManager.userId!!)[1] =
            SolveState.Started(1)
    }
}
