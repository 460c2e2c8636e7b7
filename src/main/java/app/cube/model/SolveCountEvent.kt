package app.cube.model

/**
 * Posted when the number of solves setting changes; carries nothing, so one instance serves.
 */
object SolveCountEvent
