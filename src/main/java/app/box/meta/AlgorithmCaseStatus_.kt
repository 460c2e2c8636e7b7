package app.box.meta

/** AlgorithmCaseStatusInfo under the name its callers import. */
typealias AlgorithmCaseStatus_ = app.box.meta.AlgorithmCaseStatusInfo
