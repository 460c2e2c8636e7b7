package cube.model.puzzle

/** CubeModel under the name its callers import. */
typealias CubeModel = app.cube.model.CubeModel
