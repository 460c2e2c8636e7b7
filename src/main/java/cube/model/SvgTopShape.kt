package cube.model

/** Case11Ratio under the name its callers import. */
typealias SvgTopShape = app.flow.algorithm.Case11Ratio
