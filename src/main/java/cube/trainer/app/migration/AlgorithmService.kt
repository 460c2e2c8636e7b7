package cube.trainer.app.migration

import app.migration.SessionStore

/** The session's cases by group, as the puzzle list asks for them (see SessionStore.loadCases). */
object AlgorithmService {
    fun getCases(sessionId: String, incompleteOnly: Boolean) = SessionStore.loadCases(sessionId, incompleteOnly)
}
