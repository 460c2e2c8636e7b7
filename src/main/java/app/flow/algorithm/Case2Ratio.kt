package app.flow.algorithm

/**
 * This keeps ratio 1.0; fromList gives no param to it.
 */
class Case2Ratio : AlgorithmCase2(2, 0)
