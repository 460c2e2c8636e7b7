package app.event

/**
 * Posted when a gesture on the timer starts its assigned action. A bare object with no data.
 */
object PlainEventA
