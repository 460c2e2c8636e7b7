package app.flow.prefs

import app.storage.Prefs

/**
 * A stored setting as a screen reads and writes it.
 */
class PrefValue<T>(val setting: Prefs<T>) {
    fun write(value: T) = setting.write(value)
}

/**
 * The stored value, else the setting's default.
 */
fun <T> PrefValue<T>.read(): T = setting.get()
