package app.cache.sync

import app.flow.isNotFound

/** Whether the error says the requested data does not exist. */
internal val Throwable.isNotFound: Boolean
    get() = isNotFound()
