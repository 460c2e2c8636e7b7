package com.milerix.core.data

import app.store.pagerScrollable
import app.event.TimerDisplaySettings
import app.migration.SessionManager

/**
 * The timer settings of the signed-in session.
 */
object SettingsManager {
    fun settings(): TimerDisplaySettings = SessionManager.timerSetting
}

/**
 * The hint types shown for a scramble.
 */
val TimerDisplaySettings.hints: List<Int>
    get() = splitIndices

/**
 * Whether times are typed in rather than timed; the timer keeps this flag as useCustomColor.
 */
val TimerDisplaySettings.manualInput: Boolean
    get() = useCustomColor

/**
 * Whether the pages may be swiped, as on the timer screen.
 */
val TimerDisplaySettings.swipeEnabled: Boolean
    get() = pagerScrollable
