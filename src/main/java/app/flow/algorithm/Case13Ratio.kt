/*
 * Case with id 13, fixed param 9 and ratio 0.88.
 */
package app.flow.algorithm

class Case13Ratio : AlgorithmCase2(13, 9) {
    override val ratio: Float
        get() = 0.88F
}
