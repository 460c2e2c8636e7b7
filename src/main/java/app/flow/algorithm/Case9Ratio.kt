/*
 * Case with id 9 taking the given angle as param; ratio 1.9.
 */
package app.flow.algorithm

class Case9Ratio(angle: Int) : AlgorithmCase2(9, angle) {
    override val ratio: Float
        get() = 1.9F
}
