package cube.model.layered

/** CubeModel under the name its callers import. */
typealias LayeredCubeModel = app.cube.moves.CubeModel
