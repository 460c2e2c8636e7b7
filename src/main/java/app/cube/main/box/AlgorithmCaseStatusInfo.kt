package app.cube.main.box

/** AlgorithmCaseStatusInfo under the name its callers import. */
typealias AlgorithmCaseStatusInfo = app.box.meta.AlgorithmCaseStatusInfo
