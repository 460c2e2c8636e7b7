package app.list

/** ViewModelState under the name its callers import. */
typealias ModelState = app.store2.ViewModelState
