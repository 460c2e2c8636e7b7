package app.event

import app.store2.Mutation

/**
 * Carries only the tag id, unlike BriveRiaModified, which carries the tag.
 */
data class BriveRiaDeleted(val id: String) : Mutation
