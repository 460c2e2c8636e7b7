package cube.model

/** Case1Ratio under the name its callers import. */
typealias NxnFullShape = app.flow.algorithm.Case1Ratio
