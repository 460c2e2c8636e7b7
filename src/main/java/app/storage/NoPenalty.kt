package app.storage

/**
 * Single shared PrefsStore instance that declares no members of its own.
 */
object NoPenalty : PrefsStore()
