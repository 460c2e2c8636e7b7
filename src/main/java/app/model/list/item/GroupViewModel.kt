package app.model.list.item

/** CaseEditModel under the name its callers import. */
typealias GroupViewModel = app.algorithm.view.CaseEditModel
