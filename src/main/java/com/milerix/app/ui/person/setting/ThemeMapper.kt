package com.milerix.app.ui.person.setting

import app.event.Setting
import app.event.SetValue
import app.storage.ThemeChangedEvent

import app.store2.Mutation
import io.reactivex.functions.Function

/**
 * The stored setting is re-read on each event, so the value comes from prefs, not from the event.
 */
object ThemeMapper : Function<ThemeChangedEvent, Mutation> {
    override fun apply(t: ThemeChangedEvent): Mutation = SetValue(Setting.ThemeModelSetting.getValue())
}
