package app.algorithm.sync

import app.migration.SessionManager
import io.reactivex.functions.Consumer

/**
 * Once a local recount of the session is done, starts fetching the newer remote rows: type 1 for
 * case statuses, any other type for the session's algorithms.
 */
class ListenRequestConsumer(private val type: Int, private val sessionId: String) : Consumer<Long> {
    override fun accept(count: Long) {
        val listen = if (type == 1) CaseStatusDataStore(sessionId).listenLatest()
        else SessionDataStore(sessionId).listenLatest()
        SessionManager.disposablesForSync().add(listen.subscribe())
    }
}
