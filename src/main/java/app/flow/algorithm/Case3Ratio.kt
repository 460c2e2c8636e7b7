package app.flow.algorithm

/**
 * This keeps ratio 1.0; fromList gives no param to it.
 */
class Case3Ratio : AlgorithmCase2(3, 0)
