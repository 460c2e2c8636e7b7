package app.event

import app.store2.ViewAction

/**
 * Picked in the timer's penalty dialog: marks the shown solve DNF.
 */
object DefaultSingletonD : ViewAction
