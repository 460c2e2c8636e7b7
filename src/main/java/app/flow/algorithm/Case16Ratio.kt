/*
 * Singleton case with id 16, param 8 and ratio 0.5.
 */
package app.flow.algorithm

object Case16Ratio : AlgorithmCase2(16, 8) {
    override val ratio: Float
        get() = 0.5F
}
