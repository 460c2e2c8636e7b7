package cube.model

/** Case10Ratio under the name its callers import. */
typealias NxnFaceShape = app.flow.algorithm.Case10Ratio
