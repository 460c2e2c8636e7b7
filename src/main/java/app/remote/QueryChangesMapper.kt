package app.remote

/**
 * Turns a query snapshot's document changes into typed message items.
 */
typealias QueryChangesMapper = app.api.ChangesToList
