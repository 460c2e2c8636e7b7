/*
 * Case with id 5, fixed param 7 and the default ratio 1.0.
 */
package app.flow.algorithm

class Case5Ratio : AlgorithmCase2(5, 7)
