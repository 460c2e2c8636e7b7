package app.event

/**
 * A player's state in one round, as RoomController keeps it per user and round.
 */
typealias PlayerSolve = SolveState
