package app.settings

import app.storage.NoPenalty
import app.storage.Prefs
import app.storage.PrefsStore

/**
 * The background colour shown when no background image is set; reads 0 (transparent) until
 * written.
 */
object BackgroundIntegerSetting : Prefs<Int?>("BackgroundInteger", 0) {

    override val preferences: PrefsStore get() = NoPenalty.instance

    /**
     * A null colour removes the key, so the next read falls back to 0.
     */
    override fun setValue(value: Int?) = save(value)

    @JvmStatic
    val instance: BackgroundIntegerSetting
        get() = this
}
