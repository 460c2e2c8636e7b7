package app.algorithm.item

/** AlgorithmKeyModel under the name its callers import. */
typealias AlgorithmGroupModel = app.algorithm.item.AlgorithmKeyModel
