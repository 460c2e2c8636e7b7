package app.settings

import app.storage.NoPenalty
import app.storage.Prefs
import app.storage.PrefsStore

/**
 * The path of the custom background image; empty when none is set. Kept in the shared store, so
 * it stays the same across sessions and users (BackgroundManager checks the owner before deleting).
 */
object BackgroundNameSetting : Prefs<String>("BackgroundName", "") {

    override val preferences: PrefsStore get() = NoPenalty.instance

    @JvmStatic
    val instance: BackgroundNameSetting
        get() = this
}
