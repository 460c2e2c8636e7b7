package app.store

import app.store2.Mutation

/** A change a list screen's extra request makes to its list. */
typealias StateChange = Mutation
