package app.model.list.item

/** AddCaseViewModel under the name its callers import. */
typealias CaseViewModel = app.algorithm.view.AddCaseViewModel
