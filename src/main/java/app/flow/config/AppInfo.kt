package app.flow.config

import app.event.SettingPref
import app.storage.ActionDispatcher

/** Install facts the settings screens check. */
object AppInfo {
    /** The stored app version; 55 or lower unlocks the 3D model without the VIP check. */
    val userVersion: Int get() = ActionDispatcher.version
}

/** The stored value of the setting, else its default. */
fun <T> SettingPref<T>.read(): T = setting.get()
