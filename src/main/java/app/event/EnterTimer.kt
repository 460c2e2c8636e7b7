package app.event

import app.store2.ViewAction

/**
 * Cancels a running inspection or solve and clears the timer.
 */
object EnterTimer : ViewAction
