package app.store.list

/**
 * A presenter that supplies a list's rows
 */
typealias ListSource = ListPresenter
