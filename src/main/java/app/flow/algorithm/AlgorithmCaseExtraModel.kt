/*
 * Serializes a case's reverse and algorithm turn lists, center and flip flags and shape id to JSON
 * through the shared AppConfig Gson, which must be set first.
 */
package app.flow.algorithm

import app.flow.AppConfig
import app.puzzle.algorithm.ReverseAlgorithm

data class AlgorithmCaseExtraModel(
        val algorithmCase: ReverseAlgorithm?,
        val isCenter: Boolean?,
        val isFlip: Boolean?,
        val shape: CaseShape?
) {
    val reverse get() = algorithmCase

    fun toJson(): String {
        // Each item's indices are followed by -999, and the trailing one is dropped, so
        // [[1,2],[3]] becomes [1,2,-999,3]; null gives an empty list.
        val reverseList = ArrayList(reverse?.reserve ?: emptyList()).flatMap { it.getIndices() + -999 }.toMutableList()
        if (reverseList.lastOrNull() == -999) {
            reverseList.removeAt(reverseList.size - 1)
        }
        val algorithmsList = ArrayList(reverse?.algorithms ?: emptyList()).flatMap { it.getIndices() + -999 }.toMutableList()
        if (algorithmsList.lastOrNull() == -999) {
            algorithmsList.removeAt(algorithmsList.size - 1)
        }
        return AppConfig.gson.toJson(AlgorithmCaseExtraSerialization(listOf(reverseList, algorithmsList), isCenter, isFlip, shape?.shapeId))
    }

    companion object
}
