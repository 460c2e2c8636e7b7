package app.storage

/**
 * Single shared DefaultSetting instance; the nested Default object declares no members.
 */
object DefaultSettings : DefaultSetting() {
    object Default

    /** Sends these settings to their observers. */
    fun update(settings: Any) = post(settings)
}
