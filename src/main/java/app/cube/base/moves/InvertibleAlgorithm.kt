package app.cube.base.moves

/** Turn under the name its callers import. */
typealias InvertibleAlgorithm = puzzle.cube.notation.Turn
