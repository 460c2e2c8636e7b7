/*
 * Reads the sorted stored sessions synchronously from SessionStore.
 */
package app.domain.repository

import app.algorithm.dao.SessionStore
import com.milerix.app.box.Session

/**
 * The signed-in user's sessions.
 */
object SessionRepository {
    /**
     * Runs on the calling thread.
     */
    fun getSessions(): List<Session> = SessionStore.findAllSorted()
}
