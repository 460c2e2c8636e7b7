package com.milerix.app.ui.person.setting

import app.storage.Prefs
import app.event.SetValue
import app.storage.ThemeChangedEvent
import com.milerix.flow.data.getValue
import app.store2.Mutation
import io.reactivex.functions.Function

/**
 * The stored setting is re-read on each event, so the value comes from prefs, not from the event.
 */
object ThemeMapper : Function<ThemeChangedEvent, Mutation> {
    override fun apply(t: ThemeChangedEvent): Mutation = SetValue(Prefs.ThemeModelSetting.getValue())
}
