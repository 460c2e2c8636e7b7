package app.flow.algorithm

/**
 * Header case of the megaminx model (puzzle type 7, as in Case5Ratio). This keeps ratio 1.0.
 */
class Case6Ratio : AlgorithmCase2(6, 7)
