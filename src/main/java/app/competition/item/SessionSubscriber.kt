package app.competition.item

import app.migration.SessionManager
import app.solve.sync.ModifySessionCompetition
import com.milerix.app.box.Session
import io.reactivex.functions.Consumer

/**
 * Handles the session picked in the join prompt. Mode 0 adds the competition item to the
 * session's competitions (the request's subscription is kept with the user's disposables); mode 1
 * emits the session's id to the prompt's subscriber.
 */
class SessionSubscriber(private val mode: Int, private val owner: JoinSessionEmitter) : Consumer<Session> {
    override fun accept(session: Session) {
        when (mode) {
            0 -> {
                val map = mapOf(session.sid to (session.competitions + listOf(owner.item)))
                SessionManager.instance.userDisposables.add(ModifySessionCompetition(map).request().subscribe())
            }
            1 -> owner.currentEmitter?.onNext(session.sid)
        }
    }
}
