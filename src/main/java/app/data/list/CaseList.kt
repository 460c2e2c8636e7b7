package app.data.list

import app.algorithm.view.AlgorithmDataModel
import app.algorithm.view.ItemCaseAlgorithmModel

/** One listed algorithm of the case editor. */
typealias CaseItem = AlgorithmDataModel

/** The algorithm a listed row shows; the option dialog acts on the rows of one such algorithm. */
typealias CaseGroup = ItemCaseAlgorithmModel

/** Rows are matched to their algorithm by its id. */
val ItemCaseAlgorithmModel.key: String get() = id

/** The algorithm the row shows. */
fun AlgorithmDataModel.parent(): ItemCaseAlgorithmModel = model
