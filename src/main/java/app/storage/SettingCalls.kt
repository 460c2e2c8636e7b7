package app.storage

/**
 * The stored value of setting, or its default.
 */
fun <T> getSetting(setting: Prefs<T>): T = setting.get()
