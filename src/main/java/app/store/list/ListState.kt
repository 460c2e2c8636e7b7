package app.store.list

/**
 * The state of a list presenter
 */
typealias ListState = ListModel
