package app.event

/**
 * Posted when a puzzle colour changes elsewhere; the colour settings list refreshes on it.
 */
object DividingColorChanged
