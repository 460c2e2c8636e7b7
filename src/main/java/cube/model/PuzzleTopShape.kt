package cube.model

/** Case5Ratio under the name its callers import. */
typealias PuzzleTopShape = app.flow.algorithm.Case5Ratio
