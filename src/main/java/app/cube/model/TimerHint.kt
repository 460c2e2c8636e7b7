package app.cube.model

import app.cube.timer.FaceMoveLabeler

/**
 * Hint ids as the timer settings list them: 0 to 5 cross, 6 to 11 xcross (same face order), 12
 * eoline, 22 first block.
 */
object TimerHint {
    /**
     * The face label of a hint id, e.g. 3 and 9 give "R"; unknown ids give "".
     */
    fun title(id: Int): String = FaceMoveLabeler(id).toString()
}
