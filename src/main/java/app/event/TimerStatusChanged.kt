package app.event

/**
 * Equality includes unique, so two events with the same status can still differ.
 */
data class TimerStatusChanged(val status: Int, val unique: Int)
