package app.util

/** IdGenerator under the name its callers import. */
typealias IdGenerator = app.storage.IdGenerator
