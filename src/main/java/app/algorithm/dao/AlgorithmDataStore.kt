package app.algorithm.dao

/**
 * The algorithm rows of the current session store, as the case screens name them.
 */
typealias AlgorithmDataStore = AlgorithmDataDao
