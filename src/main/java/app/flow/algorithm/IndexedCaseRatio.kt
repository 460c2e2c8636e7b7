package app.flow.algorithm

/**
 * Scramble image of an n x n cube (puzzle types 0 to 5, given as index): a 4:3 net of the faces.
 */
class IndexedCaseRatio(index: Int) : AlgorithmCase2(0, index) {
    override val ratio: Float
        get() = 0.75F
}
