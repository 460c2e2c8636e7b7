package cube.model

/** Case9Ratio under the name its callers import. */
typealias NxnSideShape = app.flow.algorithm.Case9Ratio
