package app.data

import app.migration.SessionManager

/**
 * The signed-in account.
 */
object AccountStore {
    /** The signed-in user; null without an account. */
    val user
        get() = SessionManager.currentUser
}
