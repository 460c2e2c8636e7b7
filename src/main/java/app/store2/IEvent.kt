package app.store2

/**
 * The events a presenter receives are its view actions
 */
typealias IEvent = ViewAction
