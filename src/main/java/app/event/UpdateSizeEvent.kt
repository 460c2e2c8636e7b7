package app.event

import app.store2.ViewAction

/**
 * Sent to the timer presenter once the timer screen has subscribed to the size settings.
 */
object UpdateSizeEvent : ViewAction
