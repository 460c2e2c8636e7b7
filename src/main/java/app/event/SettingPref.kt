package app.event

import app.storage.Prefs

/**
 * A setting as the settings screens read it: every read gives the stored value, else the passed
 * default, else the setting's default (never null for a setting with a default).
 */
class SettingPref<T>(val setting: Prefs<T>) {
    val pref: SettingPref<T> get() = this

    fun read(def: T): T = setting.get(def)

    fun value(): T = setting.get()

    fun readValue(): T = setting.get()

    /** With no default at all (a Setting<Int?> such as the puzzle style), the stored Int, or null when none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun get(def: T? = null): T = if ((def ?: setting.defaultValue) == null) setting.readInt() as T else setting.get(def)

    fun set(value: T) = setting.set(value)

    fun write(value: T) = setting.write(value)
}
