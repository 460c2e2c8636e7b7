package app.cube.timer

import app.algorithm.dao.SessionStore
import com.milerix.app.box.Session

/** The session store, as the import actions reach it. */
val SessionStore.instance: SessionStore
    get() = this

/** A session's remote id. */
val Session.sessionId: String
    get() = sid
