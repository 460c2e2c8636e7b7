/*
 * Singleton case with id 17, param 9 and ratio 0.88.
 */
package app.flow.algorithm

object Case17Ratio : AlgorithmCase2(17, 9) {
    override val ratio: Float
        get() = 0.88F
}
