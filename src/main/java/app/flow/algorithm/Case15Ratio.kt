/*
 * Singleton case with id 15, param 9 and ratio 0.86.
 */
package app.flow.algorithm

object Case15Ratio : AlgorithmCase2(15, 9) {
    override val ratio: Float
        get() = 0.86F
}
