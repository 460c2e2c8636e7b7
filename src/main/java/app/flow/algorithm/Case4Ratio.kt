/*
 * Case with id 4 taking the given angle as param; default ratio 1.0.
 */
package app.flow.algorithm

class Case4Ratio(angle: Int) : AlgorithmCase2(4, angle)
