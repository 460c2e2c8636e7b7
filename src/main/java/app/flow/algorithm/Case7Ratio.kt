package app.flow.algorithm

/**
 * This keeps ratio 1.0; fromList gives no param to it.
 */
class Case7Ratio : AlgorithmCase2(7, 0)
