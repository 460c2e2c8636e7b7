package app.cube.timer

import app.event.TimerDisplaySettings

/** Names of the timer settings screen that the hint download code reaches it by. */
object TimerSettings {
    object ModelDownload {
        /** Saves a hint group's choice once its models are loaded; outer is the group's row. */
        class SelectionHandler(val outer: TimerSettingsFragment.ZeroCheckAction)
    }
}

/** The hint ids a group's picker offers. */
val TimerSettingsFragment.ZeroCheckAction.preferences: List<Int>
    get() = allItems

/** Stores the enabled hint ids. */
fun TimerDisplaySettings.setSplitIndices(value: List<Int>) {
    splitIndices = value
}
