package app.store2

/**
 * Marker for the actions emitted from bound views
 */
interface ViewAction {
}
