package cube.model

/** Case19Ratio under the name its callers import. */
typealias NxnLayerShape = app.flow.algorithm.Case19Ratio
