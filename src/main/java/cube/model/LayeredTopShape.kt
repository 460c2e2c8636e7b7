package cube.model

/** Case12Ratio under the name its callers import. */
typealias LayeredTopShape = app.flow.algorithm.Case12Ratio
