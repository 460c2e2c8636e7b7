package app.model.puzzle

/** CubeModel under the name its callers import. */
typealias PuzzleModel = app.cube.moves.CubeModel
