package app.event

import app.migration.SessionManager
import app.storage.NoPenalty
import app.storage.Prefs
import app.storage.PrefsStore

/**
 * The signed-in user's fields saved in that user's preferences, so SessionManager can rebuild the
 * user when no cached users document exists.
 */
sealed class CachedUser<T>(name: String, defaultValue: T) : Prefs<T>(name, defaultValue) {

    // The session's store, as for Setting.
    override val preferences: PrefsStore get() = SessionManager.preferences ?: NoPenalty.instance

    object Description : CachedUser<String>("CachedUserDescription", "")

    object Detail : CachedUser<String>("CachedUserDetail", "")

    object Enabled : CachedUser<Boolean>("CachedUserEnabled", false)

    object Timestamp : CachedUser<Long>("CachedUserTimestamp", 0L)
}
