package app.storage

/**
 * Single shared PrefsStore instance that declares no members of its own.
 */
object NoPenalty : PrefsStore(null) {
    /**
     * The object itself, as its callers reach it.
     */
    @JvmStatic
    val instance: NoPenalty
        get() = this
}
