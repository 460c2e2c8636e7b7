package app.event

/**
 * The hint types the timer solves scrambles for, stored as splitIndices.
 */
val TimerDisplaySettings.puzzles: List<Int>
    get() = splitIndices

/**
 * Replaces the hint types; splitIndices persists them.
 */
fun TimerDisplaySettings.setPuzzles(puzzles: List<Int>) {
    splitIndices = puzzles
}
