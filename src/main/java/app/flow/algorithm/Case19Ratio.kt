/*
 * Case with id 19 taking the given angle as param; ratio 2.0.
 */
package app.flow.algorithm

class Case19Ratio(angle: Int) : AlgorithmCase2(19, angle) {
    override val ratio: Float
        get() = 2.0F
}
