package app.puzzle.algorithm

/** Case14Ratio under the name its callers import. */
typealias Case14Ratio = app.flow.algorithm.Case14Ratio
