package cube.model

/** Case6Ratio under the name its callers import. */
typealias PuzzleSideShape = app.flow.algorithm.Case6Ratio
