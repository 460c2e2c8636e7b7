package com.milerix.app.ui.person.setting.algorithm

import app.event.SettingPref
import app.storage.Prefs

// A setting's reads and writes through SettingPref, whose read(def) never gives null
val <T> Prefs<T>.setting: SettingPref<T> get() = SettingPref(this)
