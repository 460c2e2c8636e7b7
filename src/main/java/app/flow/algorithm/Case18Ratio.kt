package app.flow.algorithm

/**
 * Scramble image of the clock (puzzle type 10), drawn 300 by 150, a 2:1 image.
 */
object Case18Ratio : AlgorithmCase2(18, 10) {
    override val ratio: Float
        get() = 0.5F
}
