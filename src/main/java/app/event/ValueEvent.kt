package app.event

/**
 * The event IdExtractor takes: a locally sent message.
 */
typealias ValueEvent = LocalMessageAdded

/**
 * The message item the event carries.
 */
val LocalMessageAdded.value
    get() = data
