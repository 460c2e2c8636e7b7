package app.flow.algorithm

/** AlgorithmCaseExtraModel under the name its callers import. */
typealias AlgorithmCaseExtra = app.flow.algorithm.AlgorithmCaseExtraModel
