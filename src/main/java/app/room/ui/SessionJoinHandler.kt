/*
 * Dispatches a SessionContext, pairing the activity with the chosen session, to the activity's
 * view-model store.
 */
package app.room.ui

import app.event.SessionContext
import com.milerix.app.box.Session
import com.milerix.app.ui.room.CreateRoomActivity

class SessionJoinHandler(val activity: CreateRoomActivity) : (Session) -> Unit {
    override fun invoke(session: Session) {
        activity.viewModel.store.dispatch(SessionContext(activity, session))
    }

}
