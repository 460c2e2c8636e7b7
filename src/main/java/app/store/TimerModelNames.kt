package app.store

import app.event.Setting

/** The key of the selected session's id. */
val Setting.Companion.SELECTED_SESSION_ID get() = Setting.SelectedSessionIdSetting

/** The timer's session is its id. */
var TimerModel.sessionId: String
    get() = id
    set(value) { id = value }
