package app.event

import app.store2.ViewAction

/**
 * Singleton view action with no payload that asks for the previous case; BackEvent2 asks for the
 * next one.
 */
object PlainEventE : ViewAction
