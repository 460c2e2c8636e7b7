package app.remote

import app.storage.IdGenerator

/**
 * The user's remote collections that imports take new ids for.
 */
enum class RemoteCollection {
    SESSIONS,
    SOLVES;

    val ref: CollectionIds get() = CollectionIds

    /** New document ids: 20 random letters and digits, as the remote store makes them. */
    object CollectionIds {
        fun newId(): String = IdGenerator.newId()
    }
}
