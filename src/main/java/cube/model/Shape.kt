package cube.model

/** AlgorithmCase2 under the name its callers import. */
typealias Shape = app.flow.algorithm.AlgorithmCase2
