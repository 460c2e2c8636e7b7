package app.puzzle.algorithm.layout

import app.cube.base.BaseRegister
import puzzle.cube.notation.Notation

/**
 * What the renderer draws for a puzzle once algorithms are applied: the pieces of its model (faces),
 * which already carry the turned colours.
 */
class PuzzleLayout(val faces: BaseRegister<*, *>) {
    companion object {
        fun of(puzzle: BaseRegister<*, *>, algorithms: List<Notation>): PuzzleLayout = PuzzleLayout(puzzle)
    }
}
