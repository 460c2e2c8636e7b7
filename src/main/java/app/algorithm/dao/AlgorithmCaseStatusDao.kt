package app.algorithm.dao

/** AlgorithmCaseStatusInfo under the name its callers import. */
typealias AlgorithmCaseStatusDao = app.algorithm.dao.AlgorithmCaseStatusInfo
