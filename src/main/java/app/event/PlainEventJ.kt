package app.event

import app.store2.ViewAction

/**
 * Asks the timer to show the previous scramble again. A bare object with no data.
 */
object PlainEventJ : ViewAction
