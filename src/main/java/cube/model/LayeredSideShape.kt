package cube.model

/** Case13Ratio under the name its callers import. */
typealias LayeredSideShape = app.flow.algorithm.Case13Ratio
