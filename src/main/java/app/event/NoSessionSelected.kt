package app.event

/**
 * Posted when the timer is pressed while no session is selected. A bare object with no data.
 */
object NoSessionSelected
