package cube.model

/** Case7Ratio under the name its callers import. */
typealias PyraminxShape = app.flow.algorithm.Case7Ratio
