package cube.model

/** Case8Ratio under the name its callers import. */
typealias SvgSideShape = app.flow.algorithm.Case8Ratio
