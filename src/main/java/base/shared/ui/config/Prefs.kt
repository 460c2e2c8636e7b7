package base.shared.ui.config

import app.storage.Prefs

/** The stored value of the preference, or its default (see Prefs.read). */
fun <T> Prefs<T>.read(): T? = read(null)
