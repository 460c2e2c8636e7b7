package com.milerix.app.ui.algorithm.create

import app.event.Setting

/** Turns the public session reminder off when "do not remind again" is checked. */
class ReminderToggle : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Stored inverted: ticking "do not remind again" writes false, which stops the tip from
        // appearing.
        Setting.reminderSetting.prefs.write(!value)
    }

    companion object {
        @JvmField
        val reminderToggle: ReminderToggle = ReminderToggle()
    }
}
