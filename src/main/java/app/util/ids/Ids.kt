package app.util.ids

import app.storage.IdGenerator

/**
 * A new random 20-character id, as IdGenerator makes them.
 */
fun generateId(): String = IdGenerator.newId()
