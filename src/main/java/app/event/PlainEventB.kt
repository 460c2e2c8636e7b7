package app.event

/**
 * Posted when a solve row is long-pressed and its selection toggles, so the solve list and the
 * selection bar enter selection mode; IdleState leaves it. A bare object with no data.
 */
object PlainEventB
