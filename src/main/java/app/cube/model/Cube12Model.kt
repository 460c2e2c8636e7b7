package app.cube.model

/** The 12-sided model under the name the case editor imports. */
typealias Cube12Model = app.cube.moves.CubeModel
