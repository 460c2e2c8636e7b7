/*
 * Case with id 12, fixed param 9 and ratio 0.6.
 */
package app.flow.algorithm

class Case12Ratio : AlgorithmCase2(12, 9) {
    override val ratio: Float
        get() = 0.6F
}
