/*
 * Maps a turn to its notation text, for use as a joinToString transform.
 */
package app.algorithm.sq1.color

import puzzle.cube.notation.Turn

internal object ItemTextSelector : (Turn) -> CharSequence {

    override fun invoke(turn: Turn) = turn.getNotation()
}
