package app.box.meta

/** AlgorithmDataInfo under the name its callers import. */
typealias AlgorithmData_ = app.box.meta.AlgorithmDataInfo
