package app.core.puzzle

/**
 * Puzzle-wide values read from Java; MODE is the renderer's play mode, read when a turn is added.
 */
object Puzzles {
    @JvmField
    var MODE: Int = 0
}
