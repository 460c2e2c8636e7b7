package app.puzzle.algorithm

/** Case18Ratio under the name its callers import. */
typealias Case18Ratio = app.flow.algorithm.Case18Ratio
