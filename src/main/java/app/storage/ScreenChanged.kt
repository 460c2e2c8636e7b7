package app.storage

import d.k.a.c

/**
 * A data class, so equality and hashing follow the wrapped c value.
 */
data class ScreenChanged(val data: c)
