package app.flow.algorithm

/**
 * Header case of the square-1 model (puzzle type 8). This keeps ratio 1.0.
 */
class Case8Ratio : AlgorithmCase2(8, 8)
