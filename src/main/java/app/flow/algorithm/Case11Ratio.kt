package app.flow.algorithm

/**
 * Header case of the beltadex model (puzzle type 6). This keeps ratio 1.0.
 */
class Case11Ratio : AlgorithmCase2(11, 6)
