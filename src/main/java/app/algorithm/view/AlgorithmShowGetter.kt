/*
 * Selector that reads the displayed algorithm list from an ItemCaseAlgorithmModel.
 */
package app.algorithm.view

import app.algorithm.AlgorithmList

object AlgorithmShowGetter : (ItemCaseAlgorithmModel) -> AlgorithmList {
    override fun invoke(p1: ItemCaseAlgorithmModel) = p1.show
}
