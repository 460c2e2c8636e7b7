package app.domain

/** Posted when a session was added. */
typealias SessionAddedEvent = app.event.SessionAdded

/** Posted when a session was deleted. */
typealias SessionDeletedEvent = app.event.SessionDeleted
