package app.box

import app.migration.SessionManager

/**
 * Where the sessions are stored.
 */
object SessionRepository {
    /** The name of the signed-in user's store, which holds the sessions. */
    val context: String?
        get() = SessionManager.userId
}
