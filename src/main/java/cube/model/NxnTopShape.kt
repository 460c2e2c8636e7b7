package cube.model

/** Case4Ratio under the name its callers import. */
typealias NxnTopShape = app.flow.algorithm.Case4Ratio
