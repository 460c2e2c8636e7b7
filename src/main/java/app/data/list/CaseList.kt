package app.data.list

import app.algorithm.view.AlgorithmDataModel
import app.algorithm.view.ItemCaseAlgorithmModel

/** One listed algorithm of the case editor. */
typealias CaseItem = AlgorithmDataModel

/** The algorithm a listed row shows; the option dialog acts on the rows of one such algorithm. */
typealias CaseGroup = ItemCaseAlgorithmModel
