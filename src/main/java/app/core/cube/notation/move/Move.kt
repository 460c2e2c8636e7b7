package app.core.cube.notation.move

/** Turn under the name its callers import. */
typealias Move = puzzle.cube.notation.Turn
