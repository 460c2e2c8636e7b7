/*
 * Case with id 10 taking the given angle as param; ratio 2.0.
 */
package app.flow.algorithm

class Case10Ratio(angle: Int) : AlgorithmCase2(10, angle) {
    override val ratio: Float
        get() = 2.0F
}
