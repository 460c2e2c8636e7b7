package com.milerix.app.ui.algorithm.create

import app.storage.Prefs

/** A boolean setting as the publish screen reads it: read() gives the stored value or its default. */
class ReminderPrefs(private val setting: Prefs<Boolean>) {
    fun read(): Boolean = setting.get()

    fun write(value: Boolean) = setting.write(value)
}

val Prefs<Boolean>.prefs: ReminderPrefs get() = ReminderPrefs(this)
