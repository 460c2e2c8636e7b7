package lib.list

/**
 * The state of a list row.
 */
typealias Model = app.store2.ViewModelState
