package app.store.list

import app.store2.ViewAction

/**
 * Drops the rows and loads them again, which is what Refresh does.
 */
val Clear: ViewAction get() = Refresh
