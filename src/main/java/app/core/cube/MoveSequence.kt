package app.core.cube

/** ChainCaseExtra under the name its callers import. */
typealias MoveSequence = app.flow.algorithm.ChainCaseExtra
