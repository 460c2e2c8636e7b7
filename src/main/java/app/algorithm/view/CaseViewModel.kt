package app.algorithm.view

/** The add-case cell that ends each group of the session editor. */
typealias CaseViewModel = AddCaseViewModel
