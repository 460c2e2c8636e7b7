package app.ui.algorithm.settings

import app.migration.SessionManager

/** A signed-in user who has not set up a name yet; checkUser sends such users to profile setup. */
fun SessionManager.isGuest(): Boolean = hasEmptyName()
