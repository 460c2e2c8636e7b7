package app.flow.algorithm

/**
 * param comes through fromList as the angle. This keeps the default ratio of 1.0.
 */
class Case1Ratio(angle: Int) : AlgorithmCase2(1, angle)
