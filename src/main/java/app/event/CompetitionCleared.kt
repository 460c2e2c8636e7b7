package app.event

/**
 * Posted when the user's competition records are cleared; competition rows drop their times.
 */
object CompetitionCleared
