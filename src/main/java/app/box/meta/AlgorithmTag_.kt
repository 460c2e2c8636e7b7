package app.box.meta

/** AlgorithmTagInfo under the name its callers import. */
typealias AlgorithmTag_ = app.box.meta.AlgorithmTagInfo
