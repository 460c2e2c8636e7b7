package app.storage

/**
 * Single shared DefaultSetting instance; the nested Default object declares no members.
 */
object DefaultSettings : DefaultSetting() {
    object Default
}
