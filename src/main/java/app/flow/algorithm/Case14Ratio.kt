package app.flow.algorithm

/**
 * Scramble image of the megaminx (puzzle type 7), drawn 300 by 100, so the height is a third of
 * the width.
 */
object Case14Ratio : AlgorithmCase2(14, 7) {
    override val ratio: Float
        get() = 0.33F
}
