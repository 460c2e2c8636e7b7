package app.event

/**
 * Posted when a timer screen switches between timing and typing times, so the reconstruction
 * screen follows the new input mode. A bare object with no data.
 */
object DefaultSingletonC
