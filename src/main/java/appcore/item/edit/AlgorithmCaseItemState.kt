package appcore.item.edit

/** GroupIdModel under the name its callers import. */
typealias AlgorithmCaseItemState = app.algorithm.view.GroupIdModel
