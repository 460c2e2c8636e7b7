package app.event

/**
 * Posted when listening to the user's competition record stops, so competition rows drop their
 * times: the clear event under the name the competition list posts it by.
 */
typealias DefaultSingletonA = CompetitionCleared
