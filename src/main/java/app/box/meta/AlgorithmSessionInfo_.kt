package app.box.meta

/** AlgorithmSessionInfo under the name its callers import. */
typealias AlgorithmSessionInfo_ = app.box.meta.AlgorithmSessionInfo
