/*
 * Case row state. The algorithm property is a read-only alias that returns the current show list.
 */
package app.algorithm.view

import app.algorithm.AlgorithmList
import app.store2.ViewModelState

data class ItemCaseAlgorithmModel(val id: String, var show: AlgorithmList, val remark: String) :
    ViewModelState {
    val algorithm get() = show
}
