package app.core.timer.event

/**
 * Posted when the solve grid should take its column count from the SolveGridNumber setting again.
 * A bare object with no data.
 */
object RefreshSolveList
