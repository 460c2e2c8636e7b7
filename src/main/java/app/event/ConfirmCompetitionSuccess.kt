package app.event

/**
 * Immutable data holder pairing an id string with an item string.
 */
data class ConfirmCompetitionSuccess(val id: String, val item: String)
